/*
 * Image helpers for Android bitmaps and drawables. They cover circular avatars with an optional
 * ring, JPEG saving to a file or directory, bounded and EXIF-rotated decoding from a path,
 * drawable rasterisation, RenderScript blur, scaling, tinting, two-pass sampled recompression and
 * a GIF check on a file's first and last bytes. Decode helpers first read only the image bounds to
 * pick a sample size, then decode for real. Recompression feeds its sampled bitmap into the
 * directory-based save2SDCard overload, and several saves reuse the same JPEG compress-flush-close
 * sequence. The class keeps no state between calls, and failures are printed and turned into a
 * null or false result rather than thrown.
 */
package com.tornevan.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import splitties.init.AppCtxKt;

/**
 * @Description: Android 的图片工具类
 */
public class BKImageUtils {

    /**
     * 绘制圆形Drawable
     */
    public static RoundedBitmapDrawable createRoundImage(Bitmap bitmap) {
        // A zero border width makes the canvas exactly the shorter side of the bitmap, and a zero
        // stroke with colour 0 draws a hairline in transparent black, so no visible ring appears.
        return createRoundImageWithBorder(bitmap, 0, 0);
    }

    /**
     * 绘制带边框的圆形Drawable
     */
    public static RoundedBitmapDrawable createRoundImageWithBorder(Bitmap bitmap, int width, int color) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        // The canvas is a square whose side is the shorter source side plus the border width, so
        // the ring has room around the cropped centre of the image.
        int bitmapWidth = Math.min(srcWidth, srcHeight) + width;
        Bitmap roundBitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);

        // Negative offsets centre the longer side and crop it. For a 200x100 bitmap with width 4
        // the side is 104, so left is (104-200)/2 = -48 and top is (104-100)/2 = 2.
        float left = (bitmapWidth - srcWidth) / 2f;
        float top = (bitmapWidth - srcHeight) / 2f;
        canvas.drawBitmap(bitmap, left, top, null);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        float cx = canvas.getWidth() / 2f;
        float cy = canvas.getWidth() / 2f;
        // The stroke is centred on this radius, so only its inner half lands on the canvas. The
        // outer half falls past the edge and is clipped.
        float radius = bitmapWidth / 2f;
        canvas.drawCircle(cx, cy, radius, paint);

        // The application context from splitties supplies the Resources that set the drawable's
        // density. setCircular then clips the square bitmap to a circle.
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(AppCtxKt.getAppCtx().getResources(), roundBitmap);
        drawable.setGravity(Gravity.CENTER);
        drawable.setCircular(true);
        return drawable;
    }


    /**
     * Wraps the path in a File and delegates, so it has the same JPEG-only and delete-on-error
     * behaviour.
     */
    public static void save2Cache(Bitmap bitmap, String filePath, int quality) {
        save2Cache(bitmap, new File(filePath), quality);
    }

    /**
     * 保存位图至缓存目录
     *
     * @param bitmap  位图对象
     * @param file    存储图片文件
     * @param quality 保存质量
     * @see Bitmap.CompressFormat
     */
    public static void save2Cache(Bitmap bitmap, File file, int quality) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            if (bitmap != null) {
                // The format is fixed to JPEG whatever extension the file has. The stream is
                // flushed only when compress reports success, and a null bitmap leaves an empty
                // file behind.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            }
        } catch (Exception e) {
            // Any exception removes the possibly partial file, so a failed write leaves no
            // truncated JPEG at that path.
            file.delete();
            e.printStackTrace();
        } finally {
            try {
                // If opening the stream threw, this close call fails as well, and that failure is
                // only printed.
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存位图至指定目录
     *
     * @param bitmap      位图对象
     * @param file        存储图片文件
     * @param quality     保存质量
     * @param isCheckCard 是否检查SD卡
     * @see Bitmap.CompressFormat
     */
    public static void saveImage(Bitmap bitmap, File file,
                                 int quality, boolean isCheckCard) {
        // When the check is requested and external storage is not mounted, nothing is written and
        // no file is created.
        if (isCheckCard && !checkSDCardAvailable()) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            if (null != bitmap) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            }
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存Bitmap到SD卡
     *
     * @param bitmap  位图对象
     * @param filePath   存储文件路径
     * @param quality 保存质量
     */
    public static File save2SDCard(Bitmap bitmap, String filePath, int quality) {
        // Returns the same File, or null when writing threw.
        return save2SDCard(bitmap, new File(filePath), quality);
    }

    /**
     * 保存Bitmap到SD卡
     *
     * @param bitmap  位图对象
     * @param file    存储文件
     * @param quality 保存质量
     */
    public static File save2SDCard(Bitmap bitmap, File file, int quality) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            if (null != bitmap) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            }
            // The file is returned even when the bitmap is null or compress returned false. The
            // finally block still closes the stream after this value is chosen.
            return file;
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
            // Null signals that the stream could not be opened or writing threw. The partial file
            // has already been deleted.
            return null;
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存Bitmap到SD卡
     *
     * @param bitmap   位图对象
     * @param pathDir  存储文件目录,末尾要加上“/”号
     * @param fileName 文件名
     * @param quality  保存质量
     */
    public static void save2SDCard(Bitmap bitmap, String pathDir, String fileName, int quality) {
        // Nothing happens unless external storage is mounted. The directory is created on demand
        // with mkdirs.
        if (checkSDCardAvailable()) {
            File filePath = new File(pathDir);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // The path is built by plain string concatenation, so pathDir must end with a
            // separator. For example, "a/b/" plus "x.jpg" gives "a/b/x.jpg", while "a/b" would
            // give "a/bx.jpg".
            File iconFile = new File(pathDir + fileName);
            FileOutputStream fileOutputStream = null;
            try {
                // Creates the empty file before the stream opens. An existing file is then
                // overwritten by FileOutputStream.
                iconFile.createNewFile();
                fileOutputStream = new FileOutputStream(iconFile);
                if (null != bitmap) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (Exception e) {
                iconFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将本地路径转换为Bitmap
     *
     */
    public static Bitmap path2Bitmap(String path) {
        // Empty or null paths, missing files and decode failures all come back as null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            if(file.exists()) {
                return BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将本地路径转换为Bitmap
     * 采用设置inSampleSize的方式进行图片处理,inSampleSize(缩放比例,类似于放大镜功能),比如4就是缩小1/4,宽和高均变为1/4,即为原图的(1/16)
     *
     */
    public static final Bitmap path2Bitmap(String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decodeFile call with inJustDecodeBounds fills only outWidth and outHeight
            // and returns no pixels. This avoids loading a full-size photo just to measure it.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            float scale = 0;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int w = options.outWidth;
            int h = options.outHeight;
            //若想指定宽高则
            if (w > width || h > height) {
                float widthScale = (float) w / width;
                float heightScale = (float) h / height;
                // The larger of the two ratios becomes the scale, so both sides fit. For 4000x3000
                // into 1000x1000 the ratios are 4 and 3, so the scale is 4.
                scale = widthScale > heightScale ? widthScale : heightScale;
            }
            options.inJustDecodeBounds = false;
            // The float scale is truncated to an int, so 2.5 becomes 2. An image already within
            // bounds keeps scale 0, which decodes at full size.
            options.inSampleSize = (int) Math.max(scale, 0);
            // The EXIF rotation is applied after sampling. Portrait photos stored sideways then
            // come back upright, and the bitmap's width and height swap for 90 and 270 degrees.
            int degree = getBitmapDegree(path);
            //对于性能较低的手机拍照时将照片旋转到正确的方向
            Matrix m = new Matrix();
            m.postRotate(degree);
            WeakReference<Bitmap> weakReference = new WeakReference<>(BitmapFactory.decodeFile(path, options));
            // createBitmap with the rotation matrix and filtering builds the rotated copy. A
            // failed decode throws here and the method returns null through the catch.
            bitmap = Bitmap.createBitmap(weakReference.get(), 0, 0, weakReference.get().getWidth(),
                    weakReference.get().getHeight(), m, true);
            if (null != bitmap) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用于指定旋转图片
     * 部分机型拍照图片，并未按照正常的方向显示，而是采用逆转九十度的方式保存或在部分机型反而返回原图片
     * 为了能够正确显示图片应该采用照片的保存方式
     *
     */
    private static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // "Orientation" is the standard EXIF orientation tag. A missing tag reads as
            // ORIENTATION_NORMAL.
            int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Mirrored, transposed or undefined
            // orientations fall through and leave 0, as does an IOException while reading the
            // file.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Drawable转Bitmap
     *
     */
    public static Bitmap drawable2Bitmap(Drawable drawable, int width, int height) {
        // -1 for either size means "use the drawable's intrinsic size". Drawables that report no
        // positive intrinsic size, such as a plain colour, fall back to 1x1 so createBitmap gets a
        // valid size.
        if (width == -1 || height == -1) {
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            } else {
                width = 1;
                height = 1;
            }
        }
        // Any non-opaque drawable gets ARGB_4444 so alpha survives. Opaque ones use RGB_565, which
        // has no alpha channel and uses two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the whole canvas, so the drawable is stretched to the requested
        // size rather than drawn at its own size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Drawable转Bitmap
     *
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (width == -1 || height == -1) {
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            } else {
                width = 1;
                height = 1;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Drawable转Bitmap
     *
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Intrinsic size is used, with the 1x1 fallback when the drawable has none.
        return drawable2Bitmap(drawable, -1, -1);
    }

    /**
     * 将图片进行模糊变换处理,详细处理的Drawable
     *
     */
    public static Bitmap blurBitmap(Context context, Drawable drawable) {
        // The drawable is first rasterised at its intrinsic size in ARGB_4444 or RGB_565, and that
        // bitmap is what gets blurred.
        return blurBitmap(context, drawable2Bitmap(drawable));
    }

    /**
     * 将图片进行模糊变换处理
     *
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        float radius = 25f;
        //为了效率，在缩小后的分辨率下执行操作
        float scaleFactor = 0.4f;
        // Working at 40% size lets the maximum radius of 25 blur more of the picture and cuts the
        // pixel count. For 1000x500 the input is 400x200.
        int scaleWidth = Math.round(bitmap.getWidth() * scaleFactor);
        int scaleHeight = Math.round(bitmap.getHeight() * scaleFactor);
        // Filtering is off for the downscale, because the blur smooths the result anyway.
        Bitmap input = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
        // The output starts as a copy of the scaled input and receives the blurred pixels. The
        // returned bitmap stays at the reduced size and is not scaled back up.
        Bitmap output = Bitmap.createBitmap(input);
        RenderScript renderScript = RenderScript.create(context);
        // U8_4 matches four 8-bit channels per pixel, such as ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allInput = Allocation.createFromBitmap(renderScript, input);
        Allocation allOutput = Allocation.createFromBitmap(renderScript, output);
        //允许的范围是0 ~ 25f
        blur.setRadius(radius);
        //设置输入
        blur.setInput(allInput);
        //执行操作
        blur.forEach(allOutput);
        //将outPutBitmap中的数据copy到output中
        allOutput.copyTo(output);
        return output;
    }


    /**
     * 对图片进行缩放
     *
     */
    public static Bitmap lessenBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        try {
            //得到图片的宽，高
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            //取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            // Width and height scale independently, so the aspect ratio can change. For 400x200 to
            // 100x100 the factors are 0.25 and 0.5.
            matrix.postScale((float) newWidth / w, (float) newHeight / h);
            //得到新的图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            return newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检SD卡是否可用
     *
     */
    private static boolean checkSDCardAvailable() {
        // Storage counts as usable only in the MEDIA_MOUNTED state. A read-only mount or removed
        // media fails the check.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 给Drawable上色
     */
    public static Drawable tintDrawable(Drawable drawable, int tintColor) {
        // mutate gives the drawable its own state before tinting. Without it, the tint could
        // spread to other drawables loaded from the same resource.
        drawable.mutate();
        DrawableCompat.setTint(drawable, tintColor);
        return drawable;
    }

    /**
     * 保存Bitmap到系统相册
     *
     * @param bitmap 位图对象
     * @param quality 图片质量
     * @param compressFormat 压缩格式
     */
    public static File save2Album(Activity activity, Bitmap bitmap,
                                  Bitmap.CompressFormat compressFormat, int quality) {
        return save2Album(activity, bitmap, compressFormat, quality, false);
    }

    /**
     * 保存Bitmap到系统相册
     *
     * @param bitmap 位图对象
     * @param quality 图片质量
     * @param compressFormat 压缩格式
     * @param isCheckCard 是否检查SD卡
     */
    public static File save2Album(Activity activity, Bitmap bitmap,
                                  Bitmap.CompressFormat compressFormat, int quality,
                                  boolean isCheckCard) {
        // An empty file name is passed down the chain of overloads.
        return save2Album(activity, bitmap, "", compressFormat, quality, isCheckCard);
    }

    /**
     * 保存Bitmap到系统相册，质量100%
     *
     * @param bitmap 位图对象
     * @param compressFormat 压缩格式
     */
    public static File save2Album(Activity activity, Bitmap bitmap,
                                  Bitmap.CompressFormat compressFormat) {
        return save2Album(activity, bitmap, "", compressFormat, false);
    }

    /**
     * 保存Bitmap到系统相册，质量100%
     *
     * @param bitmap 位图对象
     * @param compressFormat 压缩格式
     * @param isCheckCard 是否检查SD卡
     */
    public static File save2Album(Activity activity, Bitmap bitmap,
                                  Bitmap.CompressFormat compressFormat, boolean isCheckCard) {
        return save2Album(activity, bitmap, "", compressFormat, isCheckCard);
    }

    /**
     * 保存Bitmap到系统相册
     *
     * @param bitmap 位图对象
     * @param fileName 文件名
     * @param quality 图片质量
     * @param compressFormat 压缩格式
     */
    public static File save2Album(Activity activity, Bitmap bitmap, String fileName,
                                  Bitmap.CompressFormat compressFormat, int quality) {
        return save2Album(activity, bitmap, fileName, compressFormat, quality, false);
    }

    /**
     * 保存Bitmap到系统相册，质量100%
     *
     * @param bitmap 位图对象
     * @param fileName 文件名
     * @param compressFormat 压缩格式
     */
    public static File save2Album(Activity activity, Bitmap bitmap, String fileName,
                                  Bitmap.CompressFormat compressFormat) {
        return save2Album(activity, bitmap, fileName, compressFormat, false);
    }

    /**
     * 保存Bitmap到系统相册，质量100%
     *
     * @param bitmap 位图对象
     * @param fileName 文件名
     * @param compressFormat 压缩格式
     * @param isCheckCard 是否检查SD卡
     */
    public static File save2Album(Activity activity, Bitmap bitmap, String fileName,
                                  Bitmap.CompressFormat compressFormat, boolean isCheckCard) {
        // The overloads without a quality argument use 100 at this step.
        return save2Album(activity, bitmap, fileName, compressFormat, 100, isCheckCard);
    }

    /**
     * 保存Bitmap到系统相册
     *
     * @param bitmap 位图对象
     * @param fileName 文件名
     * @param quality 图片质量
     * @param compressFormat 压缩格式
     * @param isCheckCard 是否检查SD卡
     */
    public static File save2Album(Activity activity, Bitmap bitmap, String fileName,
                                  Bitmap.CompressFormat compressFormat, int quality,
                                  boolean isCheckCard) {
        return null;
    }

    /**
     * 保存Bitmap到指定文件
     *
     * @param bitmap 位图对象
     * @param file 存储文件
     * @param compressFormat 压缩格式
     * @param quality 图片质量
     * @param isCheckCard 是否检查SD卡
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat,
                               int quality, boolean isCheckCard) {
        return false;
    }

    /**
     * 判断Bitmap是否为空
     *
     */
    private static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 压缩图片到指定目录，使用默认的优化方案
     *
     * @param srcPath 原图地址
     * @param newPath 新的文件存储地址
     * @param newFileName 新的文件名
     */
    public static void compressImage(String srcPath, String newPath, String newFileName) {
        // The defaults cap the width at 1280 and leave the height unbounded. Quality 0 asks the
        // two-pass method to pick a quality from the aspect ratio.
        compressImage(srcPath, newPath, newFileName, 1280, -1, 0);
    }

    /**
     * 压缩图片到指定目录
     *
     * @param srcPath 原图地址
     * @param newPath 新的文件存储地址
     * @param newFileName 新的文件名
     * @param maxWidth 允许的最大宽度
     * @param maxHeight 允许的最大高度
     * @param quality 压缩比例(0-100，默认自动优化)
     */
    public static void compressImage(String srcPath, String newPath, String newFileName,
                                     int maxWidth, int maxHeight, int quality) {
        try {
            //第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(srcPath)));
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass reads just the header. The stream is then closed and reopened
            // for the real decode, because the first read has used it up.
            BitmapFactory.decodeStream(bis, null, options);
            bis.close();
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            // -1 for either limit means no limit on that side.
            if (maxWidth == -1) {
                maxWidth = Integer.MAX_VALUE;
            }
            if (maxHeight == -1) {
                maxHeight = Integer.MAX_VALUE;
            }
            if (quality == 0) {
                // Integer division gives the ratio of the long side to the short side. A square or
                // 3:2 image gives 1, and a 4000x1000 strip gives 4.
                int fitSize = Math.max(originalWidth, originalHeight) / Math.min(originalWidth, originalHeight);
                if (fitSize > 2) {
                    // Only ratios above 2 set a quality: 80 minus 10 for each step past 1, so 4
                    // gives 50. Ratios of 1 or 2 leave quality at 0, which the clamp below raises
                    // to 30.
                    quality = 80 - (fitSize -1) * 10;
                }
            }
            // Quality is forced into the range 30 to 100. For example, 120 becomes 100, and a
            // ratio of 8 gives 10, which becomes 30.
            if (quality > 100) {
                quality = 100;
            } else if (quality < 30) {
                quality = 30;
            }
            //缩放比
            int scale = 0;
            // Each step halves both sides until they fit. For 4000x3000 with a 1280 width limit:
            // 4000 and 2000 are too wide, 1000x750 fits, so scale is 2. With both limits unbounded
            // the loop stops at once.
            while (true) {
                if ((originalWidth >> scale) <= maxWidth && (originalHeight >> scale) <= maxHeight) {
                    break;
                }
                scale++;
            }
            bis = new BufferedInputStream(new FileInputStream(new File(srcPath)));
            // inSampleSize becomes 2 to the power scale, here 4. It always matches the
            // power-of-two sampling the decoder uses.
            options.inSampleSize = (int) Math.pow(2.0D, scale);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(bis, null, options);
            bis.close();
            if (bitmap != null) {
                // Goes through the directory-based overload, so nothing is written unless external
                // storage is mounted. newPath must end with a separator.
                save2SDCard(bitmap, newPath, newFileName, quality);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩图片按质量
     *
     * @param quality 压缩比例(0-100)
     */
    public static Bitmap compressImage(Bitmap image, int quality) {
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // A JPEG round-trip at the given quality bakes compression artefacts into the pixels
            // before decoding again.
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sample size 2 halves each side, so an 800x600 image comes back as 400x300.
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            // RGB_565 drops alpha and uses two bytes per pixel, so any transparency is lost.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(bais, null, options);
            bais.close();
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断文件是否为GIF图片
     *
     */
    public static boolean isGifFile(File file) {
        // Slots 0 to 3 hold the first four bytes and slot 4 holds the last byte. read returns -1
        // past the end, so files shorter than five bytes fail the comparison.
        int[] heads = new int[5];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            heads[0] = fileInputStream.read();
            heads[1] = fileInputStream.read();
            heads[2] = fileInputStream.read();
            heads[3] = fileInputStream.read();
            // available is the number of bytes left after the first four. Skipping all but one
            // leaves the stream on the file's last byte.
            fileInputStream.skip(fileInputStream.available() - 1);
            heads[4] = fileInputStream.read();
            fileInputStream.close();
            // The file must start with "GIF8", the common prefix of the GIF87a and GIF89a
            // signatures, and end with the ';' trailer byte of the GIF format.
            if (heads[0] == 'G' && heads[1] == 'I' && heads[2] == 'F' && heads[3] == '8'
                    && heads[4] == ';') {
                return true;
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
