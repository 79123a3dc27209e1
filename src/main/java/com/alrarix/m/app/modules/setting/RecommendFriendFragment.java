/*
 * Recommend-a-friend page. A save button copies a bundled QR code image into the device gallery,
 * and each data load opens a share popup with the app's share text and links. isLoggedIn, called
 * from initViews, styles the navigation bar and wires the save button to
 * RecommendFriendClickListener. addTopMenuBar decodes the QR drawable and passes it to saveBitmap,
 * which writes the file, registers it with the media store, asks for a media scan and reports the
 * outcome in a toast.
 */
package com.alrarix.m.app.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.entity.ShareInfo;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.WebUrlUtil;
import com.alrarix.m.app.utils.SocialShareManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecommendFriendFragment extends BaseFragment {
	
	private Button saveButton;
	private void isLoggedIn() {
		getNavBar().setTitleBgResId(ResourceUtil.getColor(R.color.white));
		getNavBar().setTitle(ResourceUtil.getString(R.string.setting_recommend_friend));
		setNavBarIcon(getResources().getColor(R.color.black_text));
        saveButton = (Button) findViewById2(R.id.but_save);
        saveButton.setOnClickListener(ListenerWrappers.wrapClick(new RecommendFriendClickListener(this)));
	}
	final void addTopMenuBar() {
		// Hides the loading indicator before decoding; saveBitmap hides it again on its success
		// and caught-failure paths.
		LoadingHelper.hideLoading(getActivity());
		Bitmap bt1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.qrcode);
		saveBitmap(getActivity(), bt1);//保存到系统图库
	}
	
	/**
	    * 保存图片到系统图库
	    * @param context
	    * @param bitmap
	    */
	   public static void saveBitmap(Context context, Bitmap bitmap) {
	       // 系统图片路径  
	       File appDir = new File(Environment.getExternalStorageDirectory(), "ht");  
	       // If the folder cannot be created, opening the stream below fails and takes the first
	       // catch branch.
	       if (!appDir.exists()) {  
	           appDir.mkdir();  
	       }  
	       long time = System.currentTimeMillis();
	       // The name is the current time in milliseconds, for example 1000 gives 1000.jpg, so
	       // saves made at different milliseconds get distinct files.
	       String fileName = time + ".jpg";  
	       File file = new File(appDir, fileName);  
	       try {  
	           FileOutputStream fos = new FileOutputStream(file);  
	           // Quality 100 is the highest JPEG quality setting.
	           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
	           fos.flush();  
	           fos.close();  
	       } catch (FileNotFoundException e) {
	    	   // Each caught write failure hides the loading indicator, shows a short toast and
	    	   // returns before the media store step.
	    	   LoadingHelper.hideLoading(context);
		       Toast.makeText(context, "保存失败!  没有图片", Toast.LENGTH_SHORT).show();
	           e.printStackTrace();  
	           return;
	       } catch (IOException e) {
	    	   LoadingHelper.hideLoading(context);
		       Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
	           e.printStackTrace();  
	           return;
	       }  
	       // 把文件插入到系统图库  
	       try {  
	           // Runs only after the file was written.
	           MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);  
	       } catch (FileNotFoundException e) {  
	           e.printStackTrace();
	           LoadingHelper.hideLoading(context);
		       Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
	           return;
	       }  
	       // 通知图库更新  
	       context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	       LoadingHelper.hideLoading(context);
	       // The success toast is shown only when the steps above succeeded.
	       Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
	   }
	
	@Override
	public View loadView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.recommend_friend,
				null);
	}
	@Override
	protected void initViews() {
		super.initViews();
		getNavBar().setTitle(ResourceUtil.getString(R.string.setting_recommend_friend));
		 isLoggedIn();
	}
	@Override
	protected void onLoadData() {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.shareTitle = ResourceUtil.getString(R.string.common_appshare_title);
		shareInfo.shareContent = ResourceUtil.getString(R.string.common_appshare_content);
		// The share URL comes from WebUrlUtil.urlString for an image path with arguments 320 and
		// 320. The share image is a link built by Navigator.
		shareInfo.shareUrl = WebUrlUtil.urlString("/app/SFHT_1024.png", 320, 320, true);

		shareInfo.shareImage = Navigator.getInstance().buildUrl("app", null, null);
		// Shows the share popup on every data load and then logs a share view action with no view
		// attached.
		SocialShareManager.getInstance().showSharePopup(getActivity(), shareInfo);

    	Analytics.getInstance().onViewAction((View) null, "AUSShare");}
    	
	
}
