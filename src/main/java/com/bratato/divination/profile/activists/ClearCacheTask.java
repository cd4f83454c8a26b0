/*
 * Clears the app cache for the settings screen it reaches through its owning click listener.
 * compute turns any exception from CacheUtils.clearCache into false. onResult always hides the
 * loading indicator first; only on true does it refresh the cache size label and show a success
 * message box.
 */
package com.bratato.divination.profile.activists;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.CacheUtils;
import com.bratato.divination.common.util.ThreadUtils;

class ClearCacheTask extends ThreadUtils.Task<Boolean>{
    final ClearCacheClickListener owner;

    ClearCacheTask(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean compute() {
        boolean ret = true;
        try{
            CacheUtils.clearCache(owner.activity);
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    @Override
    protected void onResult(Boolean result) {
        owner.activity.dismissLoading();
        // A null result is treated like false, so nothing but the dismissal happens.
        if(null != result && result){
            try{
                // A failure to read the new size is only logged, so the success message still
                // appears.
                owner.activity.cacheView.setText(CacheUtils.getCacheSize(owner.activity));
            }catch(Exception e){
                e.printStackTrace();
            }
            DialogHelper.showMessageBox(owner.activity, new JZMsgBoxEntity("清除成功。", "face_0"));
        }
    }
}
