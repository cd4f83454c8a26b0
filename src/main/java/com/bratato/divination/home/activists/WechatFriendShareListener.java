/*
 * Share-dialog button that sends the report link to a WeChat friend: it logs the tap, decodes the
 * share icon, shows loading and calls shareLink with the fetched url, title and content.
 */
package com.bratato.divination.home.activists;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.home.model.JZDivinationShareEntity;
import com.bratato.divination.resources.ResourceIds;

class WechatFriendShareListener extends SafeClickListener {

    final JZDivinationReportActivity activity;
    final JZDivinationShareEntity shareEntity;

    WechatFriendShareListener(JZDivinationReportActivity activity, JZDivinationShareEntity entity) {
        this.activity = activity;
        shareEntity = entity;
    }

    @Override
    public void onSafeClick(View v) {
        JZServiceLoaderEx.load(ITCAgent.class).onEvent(activity, "click_share_haoyou", "kaigua");
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceIds.icon_divination_share_icon);
        activity.showLoading();
        // false picks a friend chat rather than moments; the result callback clears loading and
        // shows the returned message entity.
        activity.shareHelper.shareLink(shareEntity.url, shareEntity.title, shareEntity.content, bitmap, false, entity -> {
            activity.dismissLoading();
            DialogHelper.showMessageBox(activity, entity);
        });
        bitmap.recycle();
    }
}
