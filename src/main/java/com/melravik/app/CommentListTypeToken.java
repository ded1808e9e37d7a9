/*
 * Gson type token for List<VOComment>, used by WorkerDetailResponseHandler to deserialize a
 * comment array.
 */
package com.melravik.app;

import com.melravik.app.model.VOComment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<VOComment>> {
	final WorkerDetailResponseHandler handler;

	CommentListTypeToken(WorkerDetailResponseHandler handler) {
		this.handler = handler;
	}

}
