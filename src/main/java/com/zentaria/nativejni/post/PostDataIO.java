/*
 * Exports an array of PostData objects to the named file. The array becomes CPointers through
 * FlNativeObject.getCPointers, and the Prop settings go as their own pointer to one native export
 * call.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

public class PostDataIO {
  /**
   * Exports the post data sets to a file
   */
  public static void export(PostData[] postData, String filename, Prop p){
      export(FlNativeObject.getCPointers(postData), filename, p.getCPointer());
  }

  private static native void export(CPointer[] pPostDataArr, String filename, 
		  	                    CPointer prop) throws FlNativeException;
}
