/*
 * Abstract raw-typed base for list fragments, adding no members itself.
 */
package com.melravik.app;

import com.actionbarsherlock.app.SherlockListFragment;

@SuppressWarnings("rawtypes")
public abstract class CommonListFragment extends SherlockListFragment{

}
