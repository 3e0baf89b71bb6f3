package com.evbevex.remender;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.setting.Hello_Setting;

import java.util.Calendar;

/**
 * Started with an "Idss" extra. It shows the study reminder only when the time stored for that id
 * equals the current hour and minute.
 */
public class LessonReciever extends Service
{

    @Override
    public void onCreate()
    {        
    	
    }
    
    @Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
    
      
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	  @Override
    public void onStart(Intent intent, int startId)
    {          
          super.onStart(intent, startId);
            // "Idss" is read from the extras; a start with no intent (a restart) or no id shows nothing.
            Bundle extras = intent==null ? null : intent.getExtras();
           String idIntent=extras==null ? null : extras.getString("Idss");
           boolean show=idIntent!=null && showNotification(idIntent);
           if(show)
            {
            	   createNotification(this, "Here's your reminder to study English :-) Remember, the more you practice, the more you learn!");
            }
           stopSelf(startId);
    }
    
    @Override
	public boolean onUnbind(Intent intent)
	{
		
		return super.onUnbind(intent);
	}
    
    private void createNotification(Context context,String payload)
	{
		final int ID = 0;
		
		// Get notification manager
	 	NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

	 	// Notify the user of the event
	 	Notification notification = new Notification(R.drawable.icon, payload, System.currentTimeMillis());
	 	// Dismiss the notification when it is tapped
	 	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
	 	// Set up the pending intent
	 	Intent intent = new Intent(context, HHLaunchScreen.class);
	 	
	 	// Pass some information to activity			
	 	intent.putExtra("payloadMsg",payload);
	 	
       	//Pending is taken to complete the above intent task
	 	PendingIntent pendingIntent = PendingIntent.getActivity(context, ID, intent, 0);

	 	// Set details of notification
	 	notification.setLatestEventInfo(context, "HHEnglish", payload, pendingIntent);
	 	//Setting the vibrate pattern for the notification.
	 	long[] pattern= {2000,1000};//Wait 2 seconds, then vibrate for 1 second
	 	notification.vibrate=pattern;
	 	// Notify
	 	notificationManager.notify((int)System.currentTimeMillis(), notification);
	}

    
    
    /**
     * Returns true when the id is not in the stored list. Otherwise it returns true only in the
     * stored minute.
     */
    public boolean showNotification(String id){
    	
    	boolean toShow=true;
    	
    	// Loads the preferences into the shared static fields only if they are not set yet.
    	if(Hello_Setting.LessonAlarmId==null){
    		Hello_Setting.LessonAlarmId=this.getApplicationContext().getSharedPreferences("LessonAlarmId", MODE_PRIVATE);
    	}
    	
    	if(Hello_Setting.LessonAlarmTime==null){
    		Hello_Setting.LessonAlarmTime=this.getApplicationContext().getSharedPreferences("LessonAlarmTime", MODE_PRIVATE);
    	}
    	
    
    	
    	
    	// Only an entry equal to the id counts, not a part of another id.
    	if ((Hello_Setting.LessonAlarmId.getString("Id", "")+"@").contains("@"+id+"@")) {

			 String stored=Hello_Setting.LessonAlarmId.getString("Id", "");		
		     // Ids and times are "@"-separated lists in the same order, so entry i of one pairs
		     // with entry i of the other.
		     String [] entries = stored.split("@");
		     
		     int finalPosition=0;
		     
		     for (int i=0;i<entries.length;i++){
		     	if(entries[i].equals(id)){finalPosition = i;break;}		     	
		     	}
		     
		     stored=Hello_Setting.LessonAlarmTime.getString("Time", "");		
		     entries = stored.split("@");
		     
		     // The time list needs at least finalPosition + 1 entries.
		     String time=entries[finalPosition];
		     
		     Calendar cal = Calendar.getInstance();
             // Hour and minute are not zero-padded, e.g. 9:05 gives "9:5". Stored times must use
             // the same form.
             String timeCurrent=cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE);
             
             
             if(timeCurrent.equals(time)){
            	 toShow=true;
             }else{
            	 toShow=false;
             }
            
		   
    	
    	}
    	
    	
    	return toShow;
    	
    	
    }
}
