/*
 * Wraps a Java input and output stream behind integer status codes and a sticky error string,
 * reading into a fixed internal buffer that getBuffer exposes. Once error is non-empty, read and
 * write return 0 without touching either stream.
 */
package com.zentaria.nativejni;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JavaIOStream {
	private final InputStream input;
	private final OutputStream output;
	
	/**
	 * Holds 32 * 1000 = 32000 bytes. Each read overwrites it, and getBuffer returns this same
	 * array rather than a copy.
	 */
	private final byte[] buffer = new byte[32 * 1000];
	
	private String error = "";
	
	public JavaIOStream(InputStream input, OutputStream output) {
		this.input = input;
		this.output = output;
	}
	
	/**
	 * Returns the number of bytes read into buffer, -1 at end of stream, or 0 for a missing
	 * stream, an IOException or an earlier error.
	 */
	public int read() {
		int ret = 0;
		
		if (error.length() == 0) { 
			try {
					if (input == null) {
						error = "No input stream";
					}
					else {
						int num = input.read(buffer);
						
						if (num > 0)
							ret = num;
						else {
							ret = -1;
							error = "End_of_file_reached";
						}	
					}					
			}
			catch (IOException IOexcp) {
				error = "Error_reading_file";
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns 1 when all bytes were written and 0 otherwise.
	 */
	public int write(byte[] bytes) {
		int ret = 0;
		
		if (error.length() == 0) {
			try {
				if (output == null) {
					error = "No output stream";
				}
				else{
				 output.write(bytes);
				
				 ret = 1;
				}
			} catch (IOException IOexcp) {
				error = "Error_writing_file";
			}
		}
		
		return ret;
	}
	
	public String getError() {
		return error;
	}
	
	public byte[] getBuffer() {
		return buffer;
	}
}
