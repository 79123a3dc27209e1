/*
 * Wraps the afinal FinalBitmap library to load images into ImageViews with disk and memory
 * caching. initFinalBitMap chooses the disk cache directory and configures the cache limits, and
 * it must run before getCacheFileSize, which reads the path it stores. Every public displayImg
 * overload funnels into one private method. That method either passes a BitmapDisplayConfig to
 * FinalBitmap or, without one, sets a maximum bitmap width from the allowZoom flag. The clear
 * methods forward to FinalBitmap's memory or disk cache removal for one URI, a list of URIs, or
 * everything.
 */
package com.alrarix.m.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.alrarix.common.log2.EnvironmentUtil;
import com.alrarix.common.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.LoadPicCallBack;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class PicCacheManager
{
	/**
	 * Created lazily by getInstance with the first context passed; the contexts given in later
	 * calls are ignored.
	 */
	private static PicCacheManager mPicCacheManager;
	private Context context;
	private static final String IMGCACHEDIR = "/sfImgCache/cache";
	/**
	 * The disk cache is limited to 100 MB (104,857,600 bytes) and 10,000 images, and the memory
	 * cache to 8 MB.
	 */
	private static final int DISK_CACHE_SIZE = 100*1024*1024;
	private static final int DISK_CACHE_COUNT = 10000;
	private static final int MEM_CACHE_SIZE = 8*1024*1024;
	/**
	 * Set only by initFinalBitMap; getCacheFileSize depends on it being set first.
	 */
	private String diskCachePath;


	public static PicCacheManager getInstance(Context context){
		if(mPicCacheManager == null){
			mPicCacheManager = new PicCacheManager(context);
		}
		return mPicCacheManager;
	}
    
	private PicCacheManager(Context context){
		this.context = context;
	}
    
	/**
	 * 初始化final bitmap
	 */
	public void initFinalBitMap(){
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		// External storage is used when mounted; otherwise the cache goes under the app's private
		// files directory, with the same relative subpath in both cases.
		if(EnvironmentUtil.isExternalStorageMounted()){
			diskCachePath = Environment.getExternalStorageDirectory().toString()+IMGCACHEDIR;
		}else{
			diskCachePath = context.getFilesDir().getAbsolutePath()+IMGCACHEDIR;
		}
		
		finalBitmap.configDiskCachePath(diskCachePath)  //设置图片缓存的路径。
		.configDiskCacheSize(DISK_CACHE_SIZE)  //磁盘缓存的大小
		.configDiskCacheCount(DISK_CACHE_COUNT)  //缓存图片的个数
		.configMemoryCacheSize(MEM_CACHE_SIZE)   //缓存在内存的大小  8M
		.configBitmapLoadThreadSize(5);  //这是线程池的线程数量
	}
	
	
	/**
	 * 获取预设的BitmapDisplayConf
	 * @return
	 */
	private BitmapDisplayConfig getDefaultDisplayConfig(){
		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setAnimation(null);
    	displayConfig.setAnimationType(1);
    	
    	DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    	// widthPixels/2 is integer division, so the floor has no further effect: a 1080 px and a
    	// 1081 px wide screen both give 540.
    	int maxWidth = (int)Math.floor(displayMetrics.widthPixels/2);
    	// The default target is a square whose side is half the screen width.
    	displayConfig.setBitmapHeight(maxWidth);
    	displayConfig.setBitmapWidth(maxWidth);
		return displayConfig;
	}
	
	
	/**清除memory cache中的值
	 * @param uriList
	 * 待清除的值
	 */
	public void clearMemCache(List<String> uriList){
		// Each URI is removed separately; a null list throws here when the loop starts.
		for(String uri : uriList){
			clearMemCache(uri);
		}
	}
	
	
	/**清空memory cache中的值
	 * 
	 */
	public void clearMemCache(){
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.clearMemoryCache();
	}
	
	
	/**清除memory中的值
	 * @param uri 图片地址
	 */
	public void clearMemCache(String uri){
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.clearMemoryCache(uri);
	}
	
	
	/**清除磁盘中的值
	 * @param uri 图片地址
	 */
	public void clearCache(String uri){
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.clearCache(uri);
	}
	
	
	/**清除所有的缓存
	 * 
	 */
	public void clearAllCache(){
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.clearCache();
	}
	
	/**
	 * 下载并显示图片
	 * @param img
	 * @param uri
	 */
	public void displayImg(ImageView img,String uri){
		displayImg(img, uri,false,null);
	}
	
	public void displayImg(ImageView img,String uri,Bitmap defaultBitmap){
		BitmapDisplayConfig displayConfig = getDefaultDisplayConfig();
		// The given bitmap is shown if loading fails, and the half-screen square from
		// getDefaultDisplayConfig still applies.
		displayConfig.setLoadfailBitmap(defaultBitmap);
		displayImg(img, uri,false,displayConfig);
	}
	
	public void displayImg(ImageView img,String uri,Bitmap defaultBitmap,LoadPicCallBack callback){
		BitmapDisplayConfig displayConfig = getDefaultDisplayConfig();
		displayConfig.setLoadfailBitmap(defaultBitmap);
		displayImg(img, uri,false,displayConfig,callback);
	}
	
	public void displayImg(ImageView img,String uri,LoadPicCallBack callback){
		displayImg(img, uri,false,null,callback);
	}
	
	/**
	 * 按给定的配置显示图片
	 * @param img
	 * @param uri
	 * @param displayConfig
	 */
	private void displayImg(ImageView img,String uri,BitmapDisplayConfig displayConfig){
		displayImg(img, uri,true,displayConfig);
	}
	
	/**
	 * 按指定边长显示图片
	 * @param img
	 * @param uri
	 * @param size 图片的宽高
	 */
	public void displayImg(ImageView img,String uri,int size){
		// The half-width defaults are replaced by the given edge length, so size 200 gives a
		// 200×200 target.
		BitmapDisplayConfig displayConfig = getDefaultDisplayConfig();
		displayConfig.setBitmapHeight(size);
		displayConfig.setBitmapWidth(size);
		// This goes through the allowZoom=true path, but because the config is non-null the flag
		// has no effect further down.
		displayImg(img, uri,displayConfig);
	}
	
	/**
	 * 显示图片
	 * @param img
	 * @param uri
	 * @param allowZoom 是否限制最大宽度为屏幕宽度的一半
	 */
	public void displayImg(ImageView img,String uri,boolean allowZoom){
		displayImg(img, uri,allowZoom,null);
	}
	
	
	/**
	 * 显示图片
	 * @param img
	 * @param uri
	 * @param allowZoom 是否限制最大宽度为屏幕宽度的一半
	 */
	public void displayImg(ImageView img,String uri,boolean allowZoom,BitmapDisplayConfig displayConfig){
		displayImg(img, uri,allowZoom,displayConfig,null);
	}
	
	/**
	 * 显示图片
	 * @param img
	 * @param uri
	 * @param allowZoom 是否限制最大宽度为屏幕宽度的一半
	 */
	private void displayImg(ImageView img,String uri,boolean allowZoom,BitmapDisplayConfig displayConfig,LoadPicCallBack callback){
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		// allowZoom matters only when there is no config; with a config, the bitmap size comes
		// from the config instead.
		if(displayConfig == null){
			// Without zoom the max width is set to -1; with zoom it is half the screen width, e.g.
			// 540 on a 1080 px screen.
			if(!allowZoom){
				finalBitmap.configBitmapMaxWidth(-1);
			}else{
				
				DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
				int maxWidth = (int)Math.floor(displayMetrics.widthPixels/2);

				finalBitmap.configBitmapMaxWidth(maxWidth);
			}
			finalBitmap.display(img, uri,null,callback);
		}else{
			finalBitmap.display(img, uri,displayConfig,callback); 
		}
		
	}
	
	
	/**
	 * 得到缓存文件的大小
	 * @return 格式化后的size
	 */
	public String getCacheFileSize(){
		File file = new File(diskCachePath);
		// The parent of the cache path is measured, so everything under the sfImgCache directory
		// counts, not just its cache subdirectory.
		double size = FileUtils.getDirSize(file.getParentFile());
		return formatDouble(size);
	}
	
	
	private String formatDouble(double d){
		// The result always has two decimal places and at least one integer digit, so 1234.567
		// becomes "1234.57" and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("######0.00");  
		return df.format(d);
	}
}
