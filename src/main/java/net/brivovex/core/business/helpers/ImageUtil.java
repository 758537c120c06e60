/*
 * Static helpers that bring images and videos into app storage. Images arrive as a URL, a content
 * Uri, raw bytes or a Bitmap; the Uri and Bitmap paths scale, rotate by EXIF orientation and
 * compress to JPEG before passing into the byte writer, which picks a thumbnail or image file from
 * FileUtil. Videos are copied byte for byte and can be given a frame thumbnail. Bitmaps passed to
 * the saving and rotating paths are recycled along the way, so callers should treat them as
 * consumed.
 */
package net.brivovex.core.business.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import net.brivovex.core.R;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;

public class ImageUtil {
    /**
     * Read timeout for each download in streamDownloadImage: 60000 ms is one minute, while opening
     * the connection may take at most 15000 ms.
     */
    public static final int readTimeout    =  60000; // milliseconds
    public static final int connectionTimeout = 15000; // milliseconds

    /**
     * Builds name.jpg inside the image storage directory, creating the directory when needed;
     * returns null when the directory cannot exist, which makes streamDownloadImage skip the
     * download and return null.
     */
    private static File getOutputImageFile(String name) {
        File mediaStorageDir = FileUtil.getImageStorageDirectory();
        if(FileUtil.directoryExistsOrCreate(mediaStorageDir)) {
            return new File(mediaStorageDir.getPath() + File.separator + name + ".jpg");
        }
        return null;
    }
    /**
     * Takes the text between the last slash and the last dot, so ".../img/photo.png" gives
     * "photo". When the last dot comes before the last slash, the end index becomes the string
     * length minus one. A URL ending in "/" puts the start past that end, substring throws, and a
     * name built from the GMT date with spaces and colons stripped plus the current milliseconds
     * is used instead.
     */
    private static String getFilenameFromURL(URL url){
        String filename;
        try {
            int endIndexFileName = url.toString().lastIndexOf(".");
            if(endIndexFileName < url.toString().lastIndexOf("/"))
                endIndexFileName = url.toString().length()-1;

            filename = url.toString().substring(url.toString().lastIndexOf("/")+1,endIndexFileName);
        }catch(StringIndexOutOfBoundsException e){
            filename = "auto-generated-name_" +
                    String.valueOf( new Date().toGMTString().replace(" ", "").replace(":","") ) + "_"
                    + String.valueOf(System.currentTimeMillis());
        }
        return filename;
    }
    /**
     * Downloads the image, decodes it and re-encodes it as a quality-100 JPEG named after the URL,
     * so two URLs with the same final name write to the same file. Returns null without touching
     * the network when no output file can be made.
     */
    public static File streamDownloadImage(URL fileURL) throws IOException {
        FieldAgentEventLogger.logDebug("STREAM URL: " + fileURL.toString() );
        String filename = getFilenameFromURL(fileURL);
        File out =  getOutputImageFile(filename); // file handle for the result of the operation

        if(out != null){
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(fileURL.openConnection());
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setConnectTimeout(connectionTimeout);

            InputStream inputStream;

            urlConnection.connect();

            // log if there are timeouts
            int respCode = urlConnection.getResponseCode();
            FieldAgentEventLogger.logHttpStatus(fileURL.getPath(),respCode);

            // A non-200 response is reported as an IOException instead of being decoded.
            if (respCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
            } else {
                urlConnection.disconnect();
                throw new IOException("Unexpected response code " + respCode);
            }
            // The stream and connection are released whether or not decoding succeeds; a null
            // bitmap means the bytes were not a decodable image.
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
            } finally {
                inputStream.close();
                urlConnection.disconnect();
            }
            if (bitmap == null) {
                throw new IOException("Could not decode image");
            }
            // The file is opened only after a bitmap exists, so a failed download or decode leaves
            // any existing file of that name as it was.
            FileOutputStream fos;
            fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        }
        return out;
    }
    /**
     * Reads the EXIF orientation from one stream and closes it, then opens the Uri again through
     * MediaStore for the full bitmap. That bitmap is shrunk so its shorter side is at most
     * maxSize, rotated upright and saved as a new image file. Any IOException is logged and gives
     * null, as does a null stream from the resolver.
     */
    public static File saveImage(Uri uri, int maxSize) {
        try {

            InputStream inputStream = FieldAgentContext.context.getContentResolver().openInputStream(uri);
            if(inputStream != null){
                ExifInterface exIf;
                try {
                    exIf = new ExifInterface(inputStream);
                } finally {
                    inputStream.close();
                }

                // A missing orientation tag counts as normal, giving 0 degrees and no rotation.
                int orientation = exIf.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                int degrees = getDegreesForRotation(orientation);

                Bitmap bitmap = scaleBitmap( MediaStore.Images.Media.getBitmap(FieldAgentContext.context.getContentResolver(), uri), maxSize);
                // rotateBitmap recycles the scaled bitmap when it rotates, and saveImage(Bitmap)
                // recycles what it receives, so no bitmap from this call stays usable.
                return saveImage(rotateBitmap(bitmap, degrees));
            }
        } catch (IOException e) {
            FieldAgentEventLogger.logException(e);
        }
        return null;
    }
    public static File saveImage(byte[] data) {
        return saveImage(data, false);
    }
    public static File saveImage(Bitmap bmp) {
        return saveImage(bmp, false);
    }

    /**
     * Writes the bytes to a fresh file from FileUtil, a thumbnail or an image file depending on
     * the flag. A missing file shows a long toast and returns null; other write errors are logged
     * and return null; errors on close are only printed.
     */
    private static File saveImage(byte[] data, boolean isThumbnail){
        File outFile;
        if(isThumbnail) {
            outFile = FileUtil.getOutputThumbnailFile();
        } else {
            outFile = FileUtil.getOutputImageFile();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            fos.write(data);

        } catch (FileNotFoundException e) {
            Toast.makeText(FieldAgentContext.context, R.string.facore_camera_missing_file_message, Toast.LENGTH_LONG).show();
            return null;
        } catch (IOException e){
            FieldAgentEventLogger.logException(e);
            e.printStackTrace();
            return null;
        } finally {
            try {
                if(fos != null){
                    fos.close();
                }
            } catch(IOException e){
                e.printStackTrace();
            }
        }
        return outFile;
    }
    /**
     * Compresses to a quality-100 JPEG in memory and recycles bmp before writing, so callers must
     * not use the bitmap afterwards; a bitmap that is already recycled raises
     * IllegalStateException.
     */
    private static File saveImage(Bitmap bmp, boolean isThumbnail){
        if(bmp.isRecycled()){
            throw new IllegalStateException("cannot save a recycled bitmap");
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bmp.recycle();
        byte[] data = bos.toByteArray();

        return saveImage(data, isThumbnail);
    }
    /**
     * Read and write errors are caught inside copyFileToInternal; a copy whose size differs from
     * the source is deleted and null is returned, as is a failure to open either stream.
     */
    public static File saveVideo(File video){
        File output = FileUtil.getOutputVideoFile();

        try {
            InputStream in = new FileInputStream(video);
            try {
                OutputStream out = new FileOutputStream(output);
                try {
                    copyFileToInternal(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            FieldAgentEventLogger.logException(e);
            return null;
        }
        if (output.length() != video.length()) {
            output.delete();
            return null;
        }

        return output;
    }
    public static File saveThumbnail(File video){
        String path = video.getAbsolutePath();

        // MINI_KIND asks the platform for a small frame thumbnail; the result is null when no
        // frame can be extracted, for example from an unreadable video, and then nothing is
        // written.
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bmp == null) {
            return null;
        }

        return saveImage(bmp, true);
    }

    /**
     * Copies in 1024-byte chunks until read yields no more bytes; errors are printed and
     * swallowed, so the caller must compare sizes to detect a short copy.
     */
    private static void copyFileToInternal(InputStream in, OutputStream out){
        try {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        boolean isLargerThanReq = false;
        float sizeForDiv = height;
        if (height > width) {
            isLargerThanReq = width > reqSize;
            sizeForDiv = width;
        } else {
            isLargerThanReq = height > reqSize;
            sizeForDiv = height;
        }
        int inSampleSize = Math.round(sizeForDiv / reqSize);

        return isLargerThanReq ? inSampleSize : 1;
    }
    private static int calculateNewWidth(int curWidth, int curHeight, int newHeight){
        return (newHeight * curWidth )/curHeight;
    }
    private static int calculateNewHeight(int curWidth, int curHeight, int newWidth){
        return (newWidth * curHeight) / curWidth;
    }
    /**
     * Shrinks the bitmap so its shorter side equals newMaxDim, keeping the aspect ratio: 3000 wide
     * by 4000 high with 1000 gives 1000 by 1333 (1000*4000/3000 in integer division). Square
     * bitmaps, and ones whose shorter side is already within the limit, come back as the same
     * object. The original is not recycled when a scaled copy is made.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int newMaxDim) {
        if(originalBitmap.isRecycled()){
            throw new IllegalStateException("cannot scale a recycled bitmap");
        }
        Bitmap scaledBitmap= null;

        int height = originalBitmap.getHeight();
        int width = originalBitmap.getWidth();
        if(height > width) {
            if (width > newMaxDim){
                scaledBitmap =  Bitmap.createScaledBitmap(originalBitmap, newMaxDim, calculateNewHeight(width, height, newMaxDim), false);
            }
        } else if(height < width) {
            if(height > newMaxDim) {
                scaledBitmap =  Bitmap.createScaledBitmap(originalBitmap, calculateNewWidth(width, height, newMaxDim), newMaxDim, false);
            }
        }

        if(scaledBitmap == null){
            scaledBitmap = originalBitmap;
        }

        return scaledBitmap;
    }

    /**
     * Breaks the angle into quarter turns: 0 returns the input, 180 applies two 90-degree turns in
     * the chosen direction, 270 or a counter-clockwise 90 turns by -90, and any other value turns
     * by +90. Each turn goes through rotateBitmap, which recycles its input on success.
     */
    public static Bitmap rotate(Bitmap bitmap, int angle, boolean clockwise){
        if(bitmap.isRecycled()){
            throw new IllegalStateException("cannot rotate a recycled bitmap");
        }
        if(angle == 0) {
            return bitmap;
        } else if(angle == 180){
            int newAngle = -90;
            if(clockwise) newAngle = 90;
            return rotate(rotate(bitmap, newAngle, clockwise), newAngle, clockwise);
        } else if((angle == 270) || (angle == 90 && !clockwise)){
            return rotateBitmap(bitmap, -90);
        } else {
            return rotateBitmap(bitmap, 90);
        }
    }
    /**
     * Creates a filtered, rotated copy and recycles the original, so only the returned bitmap
     * stays usable. When memory runs out, the error is logged and the unrotated original is
     * returned instead.
     */
    private static Bitmap rotateBitmap(Bitmap original, int degrees){
        if(degrees == 0) {
            return original;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);


            Bitmap scaledBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            original.recycle();

            return scaledBitmap;
        }catch(OutOfMemoryError e){
            FieldAgentEventLogger.logException(e);
            FieldAgentEventLogger.logOutOfMemoryError();
            return original;
        }
    }
    /**
     * Maps EXIF orientation to the degrees rotateBitmap takes; transverse becomes -90, and every
     * other value, flips included, becomes 0.
     */
    private static int getDegreesForRotation(int orientation){
        switch(orientation){
            case ExifInterface.ORIENTATION_NORMAL:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -90;
            default:
                return 0;
        }
    }
}
