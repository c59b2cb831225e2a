/*
 * Chooses between taking a photo and recording video.
 */
package com.pelvinia.meikejob_common.view.camera.custom;

public enum ECameraType {
	CAMERA_TAKE_PHOTO, // 相机拍照
	CAMERA_VIDEO; // 相机录像

}
