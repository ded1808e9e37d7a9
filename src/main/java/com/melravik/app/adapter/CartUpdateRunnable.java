/*
 * Runs on the list view's thread after CountUpdateTask has saved a new cart count. It logs the
 * product's pid and count, then passes both, parsed as integers, to the adapter's change listener.
 */
package com.melravik.app.adapter;

import com.zhaisoft.lib.utils.Logger;

class CartUpdateRunnable implements Runnable {
                CartUpdateRunnable(CountUpdateTask countTask) {
                    this.task = countTask;
                }

                final CountUpdateTask task;

                @Override
                public void run() {
                    Logger.d("CartListAdapter", "model.pid="
                            + task.watcher.product.pid + "count="
                            + task.watcher.product.count);
                    // Both values go through Integer.parseInt, so a pid or count that is not a
                    // plain decimal number throws here.
                    task.watcher.outer.changeListener.onCountChanged(
                            Integer.parseInt(task.watcher.product.pid),
                            Integer.parseInt(task.watcher.product.count));
                }
            }
