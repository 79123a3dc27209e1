/*
 * Runs the camera barcode-scanner screen. On each resume it opens the camera on the preview
 * surface and builds a CaptureHandler, either at once if the surface already exists or later from
 * surfaceCreated. Decoded results arrive in handleDecode: text with a host goes to the navigator
 * or a dialog, and other text goes to a copy dialog. The dialog listeners read resultText and
 * restart scanning through captureHandler. onPausePage quits and clears that handler before
 * closing the camera, and CameraManager must be initialised in onFirstViewCreated before any
 * CameraManager.get() call.
 */
package com.alrarix.m.app.modules.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.frame.DialogHelper;
import com.frame.ResourceUtil;
import com.google.zxing.Result;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseFragment;
import com.alrarix.m.app.modules.scanner.camera.CameraManager;
import com.alrarix.m.app.modules.scanner.decoding.CaptureHandler;
import com.alrarix.m.app.modules.scanner.decoding.InactivityTimer;
import com.alrarix.m.app.modules.scanner.view.ViewfinderView;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.AppUtils;

import java.io.IOException;
import java.util.Vector;

public class ScannerFragment extends BaseFragment implements SurfaceHolder.Callback, ScannerView {

    private InactivityTimer inactivityTimer;

    private boolean surfaceCreated;
    private SurfaceView previewView;
    private ViewfinderView viewfinderView;

    /**
     * Holds the last decoded text; it is package-private so CopyTextListener and OpenUrlListener
     * can copy or open it after the dialog closes.
     */
    String resultText;
    /**
     * Null while paused or when camera startup failed, so every caller checks it before restarting
     * scanning.
     */
    CaptureHandler captureHandler;

    private Vector decodeFormats;
    private String characterSet;

    private boolean resumed;
    
    private final MediaPlayer.OnCompletionListener completionListener = new RewindOnCompletionListener(ScannerFragment.this);

    
    @Override
    public View loadView(LayoutInflater inflater) {
    	return inflater.inflate(R.layout.scan_qr_code_fragment, null);
    }

	@Override
	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	@Override
	public void setResultAndFinish(int resultCode, Intent intent)
	{
		getActivity().setResult(resultCode, intent);
	}

	@Override
	public void handleDecode(Result result, Bitmap barcode)
	{
		inactivityTimer.onActivity();
		
		resultText = result.getText();
		if (!TextUtils.isEmpty(resultText))
		{
			// Text with a host is treated as a URL. Whitelisted ones open directly and blacklisted
			// ones get a dialog with no listener, so neither path restarts scanning here; any
			// other URL asks for confirmation through OpenUrlListener.
			if (UrlUtils.hasHost(resultText))
			{
			    	String open = null;
			   
			    	if(Navigator.getInstance().isWhitelisted(resultText)) {
			    	    
			    	    Navigator.getInstance().open(getActivity(), resultText);
			    	    
			    	} else if(Navigator.getInstance().isBlacklisted(resultText)) {
			    	    
			    	    DialogHelper.showDialog(getActivity(),
			                    ResourceUtil.getString(R.string.forbid_url_or_not),
			                    resultText,
			                    ResourceUtil.getString(R.string.ok),
			                    null,
			                    null
			                    );
			    	    
			    	} else {
			    	    
			    	    open = ResourceUtil.getString(R.string.open);
	                    DialogHelper.showDialog(getActivity(),
	                            ResourceUtil.getString(R.string.open_url_or_not),
	                            resultText,
	                            open,
	                            ResourceUtil.getString(R.string.cancel),
	                            new OpenUrlListener(ScannerFragment.this, open)
	                            );
	            }
			    	    
			}
			else
			{
				String copy = ResourceUtil.getString(R.string.copy);
				String viewText = resultText;
				// Only the displayed text is shortened: 250 characters show as the first 200 plus
				// "...", while the copy action still uses the full resultText.
				if (resultText.length() > 200)
				{
					viewText = resultText.substring(0, 200) + "...";
				}
				
				DialogHelper.showDialog(getActivity(),
						ResourceUtil.getString(R.string.scanner_result_view),
						viewText,
						copy,
						ResourceUtil.getString(R.string.cancel),
						new CopyTextListener(ScannerFragment.this, copy)
						);
			}
		}
		else
		{
			// An empty decode shows no dialog, so scanning is restarted directly; otherwise no
			// listener would ever restart it.
			if (TextUtils.isEmpty(resultText))
			{
				if (captureHandler != null)
					captureHandler.restartScanning();
			}
		}
	}

	@Override
	public void drawViewfinder()
	{
		viewfinderView.drawViewfinder();
	}

	@Override
	public Handler getHandler()
	{
		return captureHandler;
	}

    @Override
    protected void initViews()
    {
    	super.initViews();
    	
        viewfinderView = (ViewfinderView) findViewById2(R.id.viewfinder_view);

        previewView = (SurfaceView) findViewById2(R.id.preview_view);

        getNavBar().setTitle(ResourceUtil.getString(R.string.scan_title));
    }

    @Override
    public void onFirstViewCreated()
    {
    	super.onFirstViewCreated();
    	
        // Must run before onResumePage and onPausePage, which both rely on CameraManager.get().
        CameraManager.init(ResourceUtil.getAppContext());
        inactivityTimer = new InactivityTimer(this);
        surfaceCreated = false;
    }

    @Override
    public void onResumePage()
    {
    	super.onResumePage();

        // The surface already exists, so surfaceCreated() won't be called; init the camera here.
        final SurfaceHolder surfaceHolder = previewView.getHolder();
        if (surfaceCreated)
        {
            initCamera(surfaceHolder);
        }
        else
        {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Reset on every resume; initCamera hands these to the CaptureHandler only when it builds
        // a new one.
        decodeFormats = null;
        characterSet = null;

        resumed = true;
    }

    @Override
    public void onPausePage()
    {
    	super.onPausePage();
    	
        // Quitting and nulling the handler makes the next initCamera build a fresh one and makes
        // the dialog listeners skip restartScanning while paused.
        if (captureHandler != null)
        {
            captureHandler.quit();
            captureHandler = null;
        }

        CameraManager.get().closeCamera();
    }

    @Override
    public void onDestroyPage()
    {
    	// Stops the timer created in onFirstViewCreated before the base class tears the page down.
    	inactivityTimer.shutdown();
    	
    	super.onDestroyPage();
    }

    /**
     * If opening the camera throws, it returns without creating a handler, so scanning stays off
     * until the next resume. Otherwise it reuses an existing handler or creates one, showing a
     * toast if creation fails.
     */
    private void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            CameraManager.get().openCamera(surfaceHolder);
        }
        catch (IOException ioe)
        {
            return;
        }
        catch (RuntimeException e)
        {
            return;
        }
        
        try
        {
	        if (captureHandler == null)
	        {
	            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
	        }
        }
        catch (Throwable e)
        {
        	DebugLog.logException(e);
        	AppUtils.showToast(getActivity(), ResourceUtil.getString(R.string.camera_start_failed));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The flag keeps a repeated callback from initialising the camera twice, and it tells
        // onResumePage it can call initCamera directly.
        if (!surfaceCreated)
        {
            surfaceCreated = true;
	    	holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing the flag makes the next onResumePage install the callback again and wait for a
        // new surface.
        surfaceCreated = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

}
