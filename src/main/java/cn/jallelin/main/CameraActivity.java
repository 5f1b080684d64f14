/*
 * Opens the default camera, shows its live preview in a FrameLayout and lists its current
 * parameters and supported modes as text, after first adding an ad banner at the bottom.
 * getCameraInstance returns null when the camera cannot be opened, and in that case onCreate stops
 * after the banner. CameraPreview holds the same Camera as the activity. It starts the preview
 * once its surface exists and restarts it when the surface changes. onDestroy releases the camera.
 */
package cn.jallelin.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suizong.mobplate.ads.AdRequest;
import com.suizong.mobplate.ads.AdSize;
import com.suizong.mobplate.ads.AdView;

import java.io.IOException;
import java.util.List;

public class CameraActivity extends Activity{
	 /**
	  * Set once in onCreate and null when opening failed, which onDestroy checks before releasing.
	  */
	 private Camera mCamera;
	 private CameraPreview mPreview;
	 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.camara_principal);
         
	    RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.relativelayout); 
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
        
        // The banner is requested and added before the camera is opened, so it appears even when
        // onCreate returns early.
        AdView adsuizongView = new AdView(this, AdSize.BANNER, "YOUR_SUIZONG_AD_ID");
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adsuizongView.loadAd(adRequest);
		relativeLayout.addView(adsuizongView, layoutParams);   
		
        // 创建相机实例并进行安全捕抓
        mCamera = getCameraInstance();
        // 相机不可用时不再读取参数
        if (mCamera == null) {
            // On this path the preview frame gets no child and none of the parameter text views
            // below are filled.
            return;
        }
         
        //view
        mPreview = new CameraPreview(this, mCamera);
         
        //设置
        FrameLayout preview = (FrameLayout) findViewById(R.id.preview);
        // Attaching the view to the layout leads to its surface being created, which triggers
        // surfaceCreated and starts the preview.
        preview.addView(mPreview);
        
        
	 int height =mCamera.getParameters().getPictureSize().height;
	 int width =mCamera.getParameters().getPictureSize().width;
	 TextView picture_size_view =(TextView)findViewById(R.id.camara_principal_texto_picture_size);
	 // Shown as width*height, for example 2592*1944.
	 picture_size_view.setText(width+"*"+height);
	 
	 TextView view =(TextView)findViewById(R.id.camara_principal_texto_supported_picture_sizes);
     mCamera.getParameters().getSupportedPictureSizes();
         
     height =mCamera.getParameters().getPreviewSize().height;
	 width =mCamera.getParameters().getPreviewSize().width;
	 TextView preview_size_view =(TextView)findViewById(R.id.camara_principal_texto_preview_size);
	 preview_size_view.setText(width+"*"+height);
	 
	 int preview_frame_rate =mCamera.getParameters().getPreviewFrameRate();
	 TextView preview_frame_rate_view =(TextView)findViewById(R.id.camara_principal_texto_preview_frame_rate);
	 // Appending an empty string converts the int rate to text, for example 30.
	 preview_frame_rate_view.setText(preview_frame_rate+"");
	 
	 // The ImageFormat constant is mapped to its name by comparison; for example, ImageFormat.JPEG
	 // displays as JPEG.
	 int imageformat =mCamera.getParameters().getPictureFormat();
	 String strformat ="未知";
	 // Any format not listed, including UNKNOWN, shows 未知.
	 if(imageformat==ImageFormat.JPEG)
		 strformat ="JPEG";
	 else  if(imageformat==ImageFormat.NV16)
		 strformat="NV16";
	 else if(imageformat==ImageFormat.NV21)
		 strformat="NV21";
	 else if(imageformat==ImageFormat.RGB_565)
		 strformat="RGB_565";
	 else if(imageformat==ImageFormat.UNKNOWN)
		 strformat="未知";
	 else if(imageformat==ImageFormat.YUY2)
		 strformat="YUY2";
	 
	 TextView picture_format_view =(TextView)findViewById(R.id.camara_principal_texto_picture_format);
	 picture_format_view.setText(strformat);
	 
	 imageformat =mCamera.getParameters().getPreviewFormat();
	 // Reset so that a preview format matching no branch shows 未知 rather than the picture format's
	 // name.
	 strformat ="未知";
	 if(imageformat==ImageFormat.JPEG)
		 strformat ="JPEG";
	 else  if(imageformat==ImageFormat.NV16)
		 strformat="NV16";
	 else if(imageformat==ImageFormat.NV21)
		 strformat="NV21";
	 else if(imageformat==ImageFormat.RGB_565)
		 strformat="RGB_565";
	 else if(imageformat==ImageFormat.UNKNOWN)
		 strformat="未知";
	 else if(imageformat==ImageFormat.YUY2)
		 strformat="YUY2";
	 
	 TextView preview_format_view =(TextView)findViewById(R.id.camara_principal_texto_preview_format);
	 preview_format_view.setText(strformat);
	 
	 
	 TextView jpeg_quality_view =(TextView)findViewById(R.id.camara_principal_texto_jpeg_quality);
	 // These three views get a fixed dash string; no camera parameter is read for them.
	 jpeg_quality_view.setText("-----------");
	 
	 TextView jpeg_thumbnail_quality_view =(TextView)findViewById(R.id.camara_principal_texto_jpeg_thumbnail_quality);
	 jpeg_thumbnail_quality_view.setText("-----------");
	 
	 TextView jpeg_thumbnail_size_view =(TextView)findViewById(R.id.camara_principal_texto_jpeg_thumbnail_size);
	 jpeg_thumbnail_size_view.setText("-----------");	 
	 
	 //获得色调
	 TextView colorEffect_view =(TextView)findViewById(R.id.camara_principal_texto_color_effect);
	 colorEffect_view.setText(mCamera.getParameters().getColorEffect());
	 
	 //获得闪光灯的模式
	 TextView flash_mode_view =(TextView)findViewById(R.id.camara_principal_texto_flash_mode);
	 flash_mode_view.setText(mCamera.getParameters().getFlashMode());
	 
	 //获得闪光灯支持的模式
	 List<String> support_flash_mode =mCamera.getParameters().getSupportedFlashModes();
	 TextView support_flash_mode_view =(TextView)findViewById(R.id.camara_principal_texto_supported_flash_modes);
	 // getSupportedFlashModes returns null when flash is not supported, which shows dashes;
	 // otherwise the modes are joined with a trailing space, so [auto, on] becomes "auto on ".
	 if(support_flash_mode!=null)
     {
       String strtmp ="";
       for (int i = 0; i < support_flash_mode.size(); i++)
       {
         strtmp = strtmp + support_flash_mode.get(i) + " ";
       }
       support_flash_mode_view.setText(strtmp);
     }
     else
     {
    	 support_flash_mode_view.setText("-----------");  
     }
	 
	//获得聚焦
	 TextView focus_mode_view =(TextView)findViewById(R.id.camara_principal_texto_focus_mode);
	 focus_mode_view.setText(mCamera.getParameters().getFocusMode());
	 
	//获得聚焦支持的模式
	 TextView support_focus_mode_view =(TextView)findViewById(R.id.camara_principal_texto_supported_focus_modes);
	 List<String>  support_focus_mode =mCamera.getParameters().getSupportedFocusModes();
	 // This is the same join as the flash list, and a null list again shows dashes.
	 if(support_focus_mode!=null)
     {
       String strtmp ="";
       for (int i = 0; i < support_focus_mode.size(); i++)
       {
         strtmp = strtmp + support_focus_mode.get(i) + " ";
       }
       support_focus_mode_view.setText(strtmp);
     }
     else
     {
    	 support_focus_mode_view.setText("-----------");  
     }
	 
	 TextView Antibanding_view =(TextView)findViewById(R.id.camara_principal_texto_antibanding);
	 Antibanding_view.setText(mCamera.getParameters().getAntibanding());
	 
	//获得支持的防闪烁模式
	 TextView support_Antibanding_view =(TextView)findViewById(R.id.camara_principal_texto_supported_antibanding);
	 List<String>  support_Antibanding =mCamera.getParameters().getSupportedAntibanding();
	 // The antibanding list follows the same null-or-join rule as the flash and focus lists.
	 if(support_Antibanding!=null)
     {
       String strtmp ="";
       for (int i = 0; i < support_Antibanding.size(); i++)
       {
         strtmp = strtmp + support_Antibanding.get(i) + " ";
       }
       support_Antibanding_view.setText(strtmp);
     }
     else
     {
    	 support_Antibanding_view.setText("-----------");  
     }
	 
	//获得场景模式
	 TextView scene_mode_view =(TextView)findViewById(R.id.camara_principal_texto_scene_mode);
	 scene_mode_view.setText(mCamera.getParameters().getSceneMode());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放相机，让其他应用和重建的界面能再打开它
        if (mCamera != null) {
            mCamera.release();
        }
    }
    
    // 调用Camera.open()方法安全的获取Camera实例 
    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            // Catching Exception also covers the RuntimeException that Camera.open throws on
            // failure, so onCreate receives null instead of crashing.
            c = Camera.open(); // attempt to get a Camera instance
        }
        catch (Exception e){
            // Camera is not available (in use or does not exist)
        }
        return c; // 如果摄像机不可获得，则返回null 
    }  
    
    /** 这个类展现了一个相机取景器。要知道的是，这将是你摄像头的设备向用户展现的内容。 */  
    public  class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * The holder of this view's own surface; the callbacks use it together with the Camera
         * owned by the activity.
         */
        private SurfaceHolder mHolder;
        private Camera mCamera;
         
        public CameraPreview(Context context, Camera camera) {
            super(context);
            mCamera = camera;
             
            // Install a SurfaceHolder.Callback so we get notified when the
            // underlying surface is created and destroyed
            mHolder = getHolder();
            // Registering the callback makes the system call surfaceCreated, surfaceChanged and
            // surfaceDestroyed for this surface.
            mHolder.addCallback(this);
            // Push buffers were required for camera preview on older Android versions; newer
            // versions ignore this call.
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
     
        public void surfaceCreated(SurfaceHolder holder) {
           // 这个方法告诉相机建立像素哪里将会被打印在屏幕上 
            try {
                // The display must be attached before startPreview; an IOException from attaching
                // is swallowed and leaves no preview running.
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException e) {
            }
        }
     
        /**
         * Nothing is stopped here; the camera is released only by the activity's onDestroy.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
           
        }
     
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (mHolder.getSurface() == null){
              // 预览表面没有被创建，则直接返回
              return;
            }
            // 在对修改做预览之前，停止 
            try {
                // Stopping first lets the display be reattached after a size or format change; an
                // exception from stopping a preview that never started is ignored.
                mCamera.stopPreview();
            } catch (Exception e){
           
            }
             
            // 在做完了需要改变的东西之后，开始预览 
            try {
                // Reattaches the same holder and restarts the preview; failures are ignored and
                // leave the preview stopped.
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
     
            } catch (Exception e){
              
            }
        }
    }
}
