package com.zentaria.nativejni;

public abstract class FlNativeInPlaceSerializable
  extends FlNativeSerializable
{
  // just to be able to mark it
}
