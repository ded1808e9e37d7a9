/*
 * Contract for a receiver that is handed an Object-typed AsyncTask through requireOperate.
 */
package com.melravik.app.datacenter;

import android.os.AsyncTask;

public interface DataRequire {
	abstract void requireOperate(AsyncTask<Object,Object,Object> task);
}
