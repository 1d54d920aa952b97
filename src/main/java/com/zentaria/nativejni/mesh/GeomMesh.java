package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.FlNativeSerializable;

/**
 * Base class for meshes.
 */
public abstract class GeomMesh extends FlNativeSerializable {
  
}
