/*
 * Background job created by CountTextWatcher once a count is accepted. It writes the count
 * captured at construction into the product, saves the product through CartDao, and then posts
 * CartUpdateRunnable to the list view so the listener is notified on the UI thread.
 */
package com.melravik.app.adapter;

import com.melravik.app.database.CartDao;

class CountUpdateTask implements Runnable {
                CountUpdateTask(CountTextWatcher countTextWatcher) {
                    this.watcher = countTextWatcher;
                    // Copied when the task is built, so later typing does not change what this
                    // task saves.
                    this.text = countTextWatcher.currentText;
                }

                final CountTextWatcher watcher;

                private final String text;

                @Override
                public void run() {
                    CartDao dao = new CartDao(watcher.outer.context);
                    watcher.product.count = ""
                            + Integer.parseInt(text);
                    try {
                        dao.update(watcher.product);

                    } catch (Exception e) {
                        // A failed update is only printed; the listener is still notified below.
                        e.printStackTrace();
                    }
                    watcher.outer.listView.post(new CartUpdateRunnable(this));
                }
            }
