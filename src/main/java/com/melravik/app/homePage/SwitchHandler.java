/*
 * Drives the title strip: each message 0 loads the next title into the switcher's hidden view,
 * flips to it, advances titleIndex, and queues another 0 for 5 seconds later.
 */
package com.melravik.app.homePage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SwitchHandler extends Handler {
    final FlashSaleSection owner;

    SwitchHandler(FlashSaleSection owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.titleItems != null && owner.titleItems.size() > 0) {
                    owner.titleSwitcher.resetAnimations();
                    FlashSaleSection.TitleItem item = owner.titleItems.get(owner.titleIndex);
                    final String title = item.text;
                    owner.titleSwitcher.setOnClickListener(new TitleClickListener(this));
                    // getNextView is the child not on screen, so it is filled before showNext
                    // brings it in.
                    final View nextView = owner.titleSwitcher.getNextView();
                    owner.loadSlide(nextView, item.imageUrl, title);
                    owner.titleSwitcher.showNext();
                    owner.titleIndex++;
                    if (owner.titleIndex >= owner.titleItems.size()) {
                        owner.titleIndex = 0;
                    }
                }

                // Rescheduled even while titleItems is empty, so titles loaded later start showing
                // without another start call.
                owner.switchHandler.sendEmptyMessageDelayed(0, 5000L);
            default:
        }
    }
}
