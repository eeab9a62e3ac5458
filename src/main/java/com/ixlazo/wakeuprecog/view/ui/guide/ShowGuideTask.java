/*
 * Runnable posted by GuideHelper.showDelayed that sets up and shows the guide according to
 * helper.stage. Stage 0 disables touch dismissal and adds an image and a tip. Stage 1 adds an
 * image and an empty tip. Both then call show(), and any other stage does nothing.
 */
package com.ixlazo.wakeuprecog.view.ui.guide;

import com.ixlazo.wakeuprecog.util.ScreenUtils;

class ShowGuideTask implements Runnable {
        final GuideHelper helper;

        ShowGuideTask(GuideHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            switch (helper.stage) {
                case 0:
                    helper.guide.setCancelable(false);//设置一开始不能点击蒙层取消
                    // With imageRes 0 the ImageView stays empty.
                    helper.guide.addImage(helper.imageRes, ScreenUtils.dp(helper.activity, 60), ScreenUtils.dp(helper.activity, 110));
                    // The negative offset places the tip 250 dp above the bottom edge, centered
                    // horizontally.
                    helper.guide.addTip("这个listview滚动到item6后出现新手引导浮层，\n只有点击我知道啦才会想消失", -ScreenUtils.dp(helper.activity, 250));
                    helper.guide.show();
                    break;
                case 1:
                    // The negative horizontal value aligns the image 70 dp from the right edge; it
                    // sits 50 dp from the top.
                    helper.guide.addImage(helper.imageRes, ScreenUtils.dp(helper.activity, -70), ScreenUtils.dp(helper.activity, 50));
                    // addTip ignores an empty message, so stage 1 has no button and is dismissed
                    // by touch, with cancelable left at its default true.
                    helper.guide.addTip("", ScreenUtils.dp(helper.activity, 150));
                    helper.guide.show();
                    break;
                default:
                    break;
            }
        }

    }
