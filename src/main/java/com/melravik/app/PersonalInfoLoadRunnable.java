/*
 * Runs prepareImage on activity.imageFile and then uploads the same file through ImageUploader, in
 * that order, on whichever thread runs it.
 */
package com.melravik.app;

import com.melravik.app.util.ImageUploader;

 class PersonalInfoLoadRunnable implements Runnable {
	final Activity_PersonalInformation activity;

	PersonalInfoLoadRunnable(Activity_PersonalInformation activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Activity_PersonalInformation.prepareImage(activity.imageFile);
		ImageUploader.upload(activity.imageFile, null, "");
	}
}
