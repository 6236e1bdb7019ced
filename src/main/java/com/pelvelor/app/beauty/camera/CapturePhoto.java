/*
 * Prepares a photo folder on external storage, launches the camera or a gallery picker, and turns
 * each result into a local JPEG plus a bitmap sized to the screen. openCamera creates an empty
 * timestamped file and hands it to the camera app as the output. getPictureFile(requestCode, data)
 * then returns that file, or, for a gallery pick, resolves the content URI to a disk path and
 * copies it into a new file. mPhotoFile is the state shared by these calls and is null whenever no
 * file could be made. compress then decodes, rotates and rewrites that file.
 */
package com.pelvelor.app.beauty.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.core.common.utils.PhoneUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.utils.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CapturePhoto implements ICamera {
    private static final String APP_FOLDER_NAME = "beauty";
    private static final String PHOTO_FOLDER_NAME = "photo";
    private static final String TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";
    /**
     * Hosts compare onActivityResult codes against these two values to route results here.
     */
    public static final int CAPTURE_REQUEST_CODE = 0x1102;
    public static final int ALBUM_REQUEST_CODE = 0x1101;

    /**
     * Scale applied to the screen size in compress; 1 means the decode bounds equal the screen
     * size.
     */
    public static final float RATIO = 1F;

    private Context mContext;
    /**
     * mPhotoFolder is null if storage was not mounted at construction; mPhotoFile is the current
     * picture and is replaced by each createPhotoFile.
     */
    private File mPhotoFolder, mPhotoFile;

    public CapturePhoto(Context context) {
        mContext = context;
        mPhotoFolder = createPictureFolder();
    }

    /**
     * Builds <external storage>/beauty/photo, creating missing levels, and returns null when
     * storage is not mounted.
     */
    private File createPictureFolder() {
        File photo = null;

        // 创建目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File app = new File(Environment.getExternalStorageDirectory(), APP_FOLDER_NAME);
            photo = new File(createOnNotFound(app), PHOTO_FOLDER_NAME);
            createOnNotFound(photo);
        }
        return photo;
    }

    /**
     * Returns the path after trying mkdirs, or null if it still does not exist; an existing plain
     * file with that name also counts as found.
     */
    private static File createOnNotFound(File file) {
        if (file == null) {
            return null;
        } else {
            File result = file;
            if (!result.exists()) {
                result.mkdirs();
            }
            if (!result.exists()) {
                result = null;
            }
            return result;
        }
    }

    /**
     * Names the file yyyyMMdd_HHmmss.jpg from the current time, so two calls within one second
     * share a name. createNewFile then returns false without throwing, and the existing file is
     * used.
     */
    private void createPhotoFile() {
        if (mPhotoFolder != null) {
            // The folder may have been deleted since construction, so it is recreated here.
            if (!mPhotoFolder.exists()) {
                mPhotoFolder.mkdirs();
            }

            String timestamps = new SimpleDateFormat(TIMESTAMP_FORMAT).format(new Date());
            mPhotoFile = new File(mPhotoFolder, timestamps + ".jpg");
            try {
                mPhotoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // A null mPhotoFile is the failure signal callers check.
                mPhotoFile = null;
            }
        } else {
            mPhotoFile = null;
            Toast.makeText(mContext, R.string.not_specify_a_directory, Toast.LENGTH_SHORT).show();
        }
    }

    public String getPhotoFilePath() {
        return (mPhotoFile != null) ? mPhotoFile.getAbsolutePath() : null;
    }

    public void setPictureFile(File file) {
        mPhotoFile = file;
    }

    /**
     * 为了可以后期压缩，这个值可能为空
     */
    public File getPictureFile() {
        return mPhotoFile;
    }

    @Override
    public void openCamera() {
        if (isSupportCamera()) {
            // 创建照片要保存的路径
            createPhotoFile();
            // Null means no folder or file could be created, so the camera is not launched.
            if (mPhotoFile == null) {
                Toast.makeText(mContext, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            } else {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file URI is passed as EXTRA_OUTPUT so the camera app writes the full image
                // into mPhotoFile instead of returning only a thumbnail.
                Uri uri = Uri.fromFile(mPhotoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                // Only an Activity can start for a result; with any other context nothing is
                // launched.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(captureIntent, CAPTURE_REQUEST_CODE);
                }
            }
        } else {
            Toast.makeText(mContext, R.string.no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openAlbum() {
        // Asks for any image the user can open as a stream; the chosen URI arrives in the result's
        // data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, ALBUM_REQUEST_CODE);
        }
    }

    @Override
    public boolean isSupportCamera() {
        // Reports true when some installed app handles ACTION_IMAGE_CAPTURE; this does not check
        // the camera hardware itself.
        PackageManager manager = mContext.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> activities = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (activities.size() > 0);
    }

    /**
     * 前提：
     * 返回的requestcode
     * code正确
     * returncode正确
     * 后续操作：压缩，显示
     */
    public File getPictureFile(int requestCode, Intent data) {
        // For camera results the file set by openCamera or by a restore is returned as is, and
        // data is not read.
        if (requestCode == CAPTURE_REQUEST_CODE) {
            mPhotoFile = getPictureFile();
        } else if (requestCode == ALBUM_REQUEST_CODE) {
            String path = null;
            // Album results need a non-null data Intent, since it is read without a check.
            Uri uri = data.getData();
            if (uri != null) {
                path = getImagePathFromURI(uri);
            }

            // 复制到应用目录
            createPhotoFile();
            // If path is null or the copy fails, null is returned instead of the new empty file.
            if (copyFileToApp(path, getPhotoFilePath()) != 0) {
                mPhotoFile = null;
            }
        }
        return mPhotoFile;
    }

    /**
     * Takes column 0 of the first row as a document id and keeps the text after the last colon, so
     * "image:42" becomes "42". It then looks up that _ID among external images to read its DATA
     * column.
     */
    public String getImagePathFromURI(Uri uri) {
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        String path = null;
        if (cursor != null) {
            // An empty cursor gives an empty id, which no image has.
            String document_id = cursor.moveToFirst() ? cursor.getString(0) : "";
            document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();

            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
            if (cursor != null) {
                // DATA holds the path on disk. The path stays null if either query returns no
                // cursor or the media store has no image with that id.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }

    public int copyFileToApp(String fromPath, String toPath) {
        int flag = 0;
        try (InputStream in = new FileInputStream(fromPath);
             OutputStream out = new FileOutputStream(toPath)) {
            // Copies in 1 KB chunks. Returns 0 on success and -1 on any exception, including a
            // null fromPath. Both streams are closed either way.
            byte buffer[] = new byte[1024];
            int c;
            while ((c = in.read(buffer)) > 0) {
                out.write(buffer, 0, c);
            }
        } catch (Exception ex) {
            flag = -1;
        }
        return flag;
    }

    /**
     * 压缩，为了省内存
     */
    public Bitmap compress(File file) {
        // The screen size scaled by RATIO is passed as the decode bounds; a 1080x1920 screen gives
        // 1080 by 1920.
        int width = (int) (RATIO * PhoneUtils.getScreenWidth(mContext));
        int height = (int) (RATIO * PhoneUtils.getScreenHeight(mContext));

        Bitmap compress = BitmapUtils.decodeBitmapFromFile(file, width, height);
        if (compress != null) {
            // Rotation is applied only when a bitmap was decoded, using the degree BitmapUtils
            // reads from the file's path.
            int degree = BitmapUtils.getBitmapDegree(file.getAbsolutePath());
            if (degree != 0) {
                compress = BitmapUtils.rotateBitmapByDegree(compress, degree);
            }
        }

        // The returned bitmap is saved back to the source file's path, so later reads of the file
        // see the processed image.
        if (file != null) {
            BitmapUtils.saveBitmapToFile(compress, file.getAbsolutePath());
        }
        return compress;
    }
}
