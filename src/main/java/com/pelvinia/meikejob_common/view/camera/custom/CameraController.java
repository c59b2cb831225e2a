/*
 * Groups camera capture settings in the nested CameraParams. Its constructor takes only the
 * context and the error listener, and every other field is public and set directly afterwards.
 */
package com.pelvinia.meikejob_common.view.camera.custom;

import android.content.Context;
import android.widget.ImageView;

public class CameraController {

	public static class CameraParams {
		/**
		 * The defaults are photo capture, autofocus on and quality 100.
		 */
		public ECameraType cameraType = ECameraType.CAMERA_TAKE_PHOTO;
		public String path;// 文件路径（包括文件名+扩展名）
		public String dirPath;// 文件目录
		public String fileName;// 文件名
		public ImageView previewImageView;// 预览控件（为空则不预览）
		public Context context;
		public int quality = 100;
		public ICameraListenner iCameraListenner;
		public boolean autoFouce = true;// 是否需要自动聚焦，默认需要
		public boolean takephotoFouce = false;// 拍照前是否需要聚焦

		public CameraParams(Context context,
                            ICameraListenner iCameraListenner) {
			this.context = context;
			this.iCameraListenner = iCameraListenner;
		}
	}
	



}
