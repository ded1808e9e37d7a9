/*
 * Wraps a list of VOProduct items under data on top of VOBase's fields; the list starts empty.
 */
package com.melravik.app.model;

import java.util.ArrayList;
import java.util.List;

public class VoCommit extends VOBase{


	private static final long serialVersionUID = 2968381994957653714L;
	
	public List<VOProduct> data = new ArrayList<VOProduct>();

}
