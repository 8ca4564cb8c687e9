/*
 * Copies the files in the asset folder "init" into the official directory. startRun uses the
 * install state to choose one of two passes. beganInstall marks the state active and copies every
 * asset, overwriting existing files except registered names that already exist. openApp copies
 * only the assets that have no file in the directory yet.
 */
package com.frame.appTest.resoucemanage;

import android.content.res.AssetManager;
import android.util.Log;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ResouceCopy {
	protected ArrayList<String> excuteResouceArr;
	protected InstallState installState;

	public ResouceCopy() {
		excuteResouceArr = new ArrayList<String>();
		installState = new InstallState();
		registerExcuteResouce();
	}

	/**
	 * Names listed here are not overwritten by beganInstall once the file exists. This runs from
	 * the constructor, so a subclass can override it to change the list.
	 */
	protected void registerExcuteResouce() {
		excuteResouceArr.add("AppModifyFile.txt");
		excuteResouceArr.add("installFile.txt");
	}

	public void startRun() {
		if (getStartState() == InstallState.State.active) {
			openApp();
		} else {
			beganInstall();
		}
	}

	/**
	 * True only when the file exists in the official directory and its name is one of the
	 * registered names.
	 */
	protected boolean isExcute(String path) {
		if (isIn(path)) {
			for (int i = 0; i < excuteResouceArr.size(); i++) {
				if (path.equals(excuteResouceArr.get(i))) {
					return true;
				}
			}
		}

		return false;
	}

	protected boolean isIn(String path) {
		File file = new File(EnvironmentTool.getInstance().getOfficialDir() + "" + "/" + path);
		if (file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 0 when no install state is held.
	 */
	protected int getStartState() {
		if (installState == null) {
			return 0;
		}
		return installState.getState();
	}

	protected AssetManager getAssestPath() {
		return EnvironmentTool.getInstance().getApplicationContext().getAssets();
	}

	protected boolean beganInstall() {
		// The state is set active before any copying, so a later startRun takes the openApp path
		// even if copying here fails.
		installState.setState(InstallState.State.active);
		AssetManager assetManager = getAssestPath();
		String[] files = null;
		try {
			files = assetManager.list("init");
		} catch (IOException e) {
			Log.e("tag", "Failed to get asset file list.", e);
		}
		if (files != null) {
			for (String filename : files) {
				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open("init/" + filename);
					File outFile = new File(EnvironmentTool.getInstance().getOfficialDir(), filename);
					// The asset stream is already open when a file is skipped; continue still runs
					// the finally block, which closes it.
					if (isExcute(filename)) {
						continue;
					}
					out = new FileOutputStream(outFile);

					copyFile(in, out);
				} catch (IOException e) {
					Log.e("tag", "Failed to copy asset file: " + filename, e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							// NOOP
						}
					}
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							// NOOP
						}
					}
				}
			}
		}
		return true;
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Reads in 1024-byte chunks until read returns -1 and writes only the bytes read each
		// time, so a short last chunk is copied exactly.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	protected boolean openApp() {
		AssetManager assetManager = getAssestPath();
		String[] files = null;
		try {
			files = assetManager.list("init");
		} catch (IOException e) {
			Log.e("tag", "Failed to get asset file list.", e);
		}
		if (files != null) {
			for (String filename : files) {
				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open("init/" + filename);
					File outFile = new File(EnvironmentTool.getInstance().getOfficialDir(), filename);
					// Every existing file is kept, registered or not, so only assets missing from
					// the directory are copied.
					if (isIn(filename)) {
						continue;
					}
					out = new FileOutputStream(outFile);
					copyFile(in, out);
				} catch (IOException e) {
					Log.e("tag", "Failed to copy asset file: " + filename, e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							// NOOP
						}
					}
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							// NOOP
						}
					}
				}
			}
		}
		return true;
	}


}
