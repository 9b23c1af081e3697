/*
 * Static helpers for primary external storage: whether it is mounted, its root directory, and byte
 * sizes for the filesystem holding any path. Each size is a StatFs block count multiplied by the
 * block size. The size methods return -1, or null for getBlockSizeInfos, when StatFs throws, for
 * example for a path that does not exist. saveBitmapToSDCard writes a compressed bitmap to a file.
 */
package vstc.BDRD.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * SD卡相关的辅助类
 */
public final class SDCardUtils
{
    /**
     * Throws even when called through reflection, so the class can only be used through its static
     * methods.
     */
    private SDCardUtils()
    {
        throw new Error("Do not need instantiate!");
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isSDCardEnable()
    {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    /**
     * 获取SD卡路径
     */
    public static File getSDCartFile()
    {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 获取SD卡路径
     */
    public static String getSDCartPath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取SD卡的完整空间大小（字节），失败返回-1
     */
    public static long getAllBlockSize(String path)
    {
        try
        {
            StatFs fs = new StatFs(path);
            long count = fs.getBlockCount();
            long size = fs.getBlockSize();
            // Example: 1000 blocks of 4096 bytes gives 4,096,000.
            return count * size;
        } catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * 获取SD卡的剩余空间大小
     */
    public static long getAvailableBlocks(String path)
    {
        try
        {
            StatFs fs = new StatFs(path);
            // Available blocks are those usable by the app, which can be fewer than the free
            // blocks on the filesystem.
            long count = fs.getAvailableBlocks();
            long size = fs.getBlockSize();
            return count * size;
        } catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * 获取已使用的sd空间大小
     */
    public static long getAlreadyBlock(String path)
    {
        try
        {
            StatFs fs = new StatFs(path);
            long size = fs.getBlockSize();//字节
            long allBlock = fs.getBlockCount();
            long avaiBlock = fs.getAvailableBlocks();
            // Used space is total minus available, so blocks reserved for the system count as
            // used.
            long allCount = allBlock - avaiBlock;

            return allCount * size;
        } catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * 返回{总空间, 剩余空间, 已用空间}（字节），失败返回null
     */
    public static long[] getBlockSizeInfos(String path)
    {
        long[] msgs = null;
        try
        {
            StatFs fs = new StatFs(path);
            long size = fs.getBlockSize();//字节
            long allBlock = fs.getBlockCount();
            long avaiBlock = fs.getAvailableBlocks();
            long use=allBlock-avaiBlock;
            // The order is {total, available, used}. Example: block size 4096, 1000 blocks and 250
            // available give {4096000, 1024000, 3072000}.
            msgs=new long[]{size*allBlock,size*avaiBlock,size*use};
        } catch (Exception e)
        {
            return null;
        }
        return msgs;
    }



    /**
     * 将一个Bitmap对象以指定的图片压缩格式保存到SDCard上
     *
     * @param bitmap 需要保存的位图
     * @param path   文件的完整路径,记得以.png、.jpg之类的后缀名结尾
     * @param format 保存图片的格式，一般使用Bitmap.CompressFormat.PNG和Bitmap.CompressFormat.JPEG
     * @param quality 保存到SD卡上后的压缩质量
     */
    public static void saveBitmapToSDCard(Bitmap bitmap , String path , Bitmap.CompressFormat format , int quality)
    {
        try
        {
            // The parent directory must already exist. Errors are only printed, so the caller gets
            // no sign that the save failed.
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(format, quality, out);
            out.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
