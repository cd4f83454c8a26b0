/*
 * Background task that copies the image the user picked, given by the intent's data URI, into the
 * app's internal cache, then opens the UCrop screen on that copy for a square crop. compute does
 * the copy and launches the cropper, and returns false on success. It returns true when the stream
 * cannot be opened or any step throws, and onResult then shows a failure message box on the
 * activity. UCrop delivers the cropped result to the activity, not to this task.
 */
package com.bratato.divination.profile.activists;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.StorageUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.module.ColorResources;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class AvatarCropTask extends ThreadUtils.Task<Boolean> {
  final JZUserInfoActivity activity;
  final Intent           intent;

  AvatarCropTask(JZUserInfoActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  /**
   * The return value reads inverted: false means the cropper was launched, and true means failure,
   * which makes onResult show the dialog.
   */
  @Override
  protected Boolean compute() {
    // InputStream的内容放进file中缓存起来; both streams are closed even when the copy throws
    try (FileInputStream inputStream = StorageUtils.openInputStream(activity, intent.getData())) {
      // A null stream skips the whole block and falls through to return true.
      if (inputStream != null) {
        // The millisecond timestamp names the cached copy; the same imgName builds the source URI
        // below, so both must stay in step.
        String imgName = System.currentTimeMillis() + ".jpg";
        // The inner try closes the output stream before the cropper starts, so UCrop opens a
        // complete file.
        try (FileOutputStream fos = new FileOutputStream(StorageUtils.getInternalCacheDir(activity) + File.separator + imgName)) {
          // 创建字节数组并从输入流中读取内容
          byte[] buffer = new byte[1024];
          int len;
          // read returns -1 at end of stream. Only len bytes are written on each pass because the
          // last chunk is usually shorter than the 1024-byte buffer; for example, a 2500-byte
          // image is copied as 1024 + 1024 + 452 bytes.
          while (-1 != (len = inputStream.read(buffer))) {
            fos.write(buffer, 0, len);
          }
          fos.flush();
        }

        UCrop.Options options = new UCrop.Options();
        // options 是用来自定义裁切配置的
        options.setAllowedGestures(1, 2, 3);    //相册裁切选项
        options.setHideBottomControls(true);    //是否隐藏底部裁剪控制
        options.setToolbarColor(ContextCompat.getColor(activity, ColorResources.colorPrimary));    //[设置顶部工具栏的颜色]
        options.setStatusBarColor(ContextCompat.getColor(activity, ColorResources.colorPrimary));
        options.setFreeStyleCropEnabled(true);    //--设置为自由模式，这样在裁切的时候可以手动调整宽高比例
        // Draws a circular dimmed overlay around the crop area instead of a rectangular one.
        options.setCircleDimmedLayer(true);
        // 输入文件
        Uri sourceUri = Uri.fromFile(new File(StorageUtils.getInternalCacheDir(activity), imgName));
        // 输出文件, named apart from the input even within the same millisecond
        File outFile = new File(StorageUtils.getInternalCacheDir(activity), System.currentTimeMillis() + "_crop.jpg");
        Logger.logDebug("裁剪： " + sourceUri.toString());
        // Crops at a fixed 1:1 ratio and caps the result at 200 by 200 pixels. start launches
        // UCrop's activity from the given activity, which receives the result.
        UCrop.of(sourceUri, Uri.fromFile(outFile))
            .withOptions(options)
            .withAspectRatio(1, 1)//--设置为1：1的比例进行裁切
            .withMaxResultSize(200, 200)//--设置裁切后最大的宽、高
            .start(activity);
        return false;
      }
    } catch (Exception e) {
      // Any exception, including an I/O failure partway through the copy, ends here, and compute
      // then returns true.
      e.printStackTrace();
    }

    return true;
  }

  @Override
  protected void onResult(Boolean result) {
    // Only the failure result shows a dialog; on success nothing happens here because the crop
    // screen is already open.
    if (result) {
      JZMsgBoxEntity entity = new JZMsgBoxEntity("修改失败！", "face_0");
      DialogHelper.showMessageBox(activity.getActivity(), entity);
    }
  }
}
