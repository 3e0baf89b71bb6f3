package com.evbevex.remender;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.TorveRia.TraceActivity;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.setting.Hello_Setting;

import java.util.Calendar;

/**
 * Started with an "Idss" extra. It posts the word of the day only when the time stored for that id
 * equals the current hour and minute.
 */
public class WordOfDayReciever extends Service
{

    @Override
    public void onCreate()
    {  
    	// Records the service creation in the trace log.
    	TraceActivity.writeActivity("service created");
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
            Bundle extras = intent==null ? null : intent.getExtras();
           // "Idss" is read from the extras; a start with no intent (a restart) or no id posts nothing.
           String idIntent=extras==null ? null : extras.getString("Idss");
           boolean show=idIntent!=null && showNotification(idIntent);
           if(show)
            {
               // The database is opened only when a notification will be posted, and it is closed
               // before posting.
               MainDatabase db=new MainDatabase(this);
               db.openDB();
               String wod=db.getWordOfDay();
               db.CloseDB();
               createNotification(this, "Word of the day: "+wod);
            }
           stopSelf(startId);
    }
    
    @Override
	public boolean onUnbind(Intent intent)
	{
		
		return super.onUnbind(intent);
	}
    
  //Create and display notification for the Word Of The Day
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
	 	PendingIntent pendingIntent = PendingIntent.getActivity(context, ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	 	// Set details of notification
	 	notification.setLatestEventInfo(context, "HHEnglish", payload, pendingIntent);
	 	//Setting the vibrate pattern for the notification.
	 	long[] pattern= {2000,1000};//Wait 2 seconds, then vibrate for 1 second
	 	// Each notification gets its own id from the current time, so earlier ones stay in place.
	 	notification.vibrate=pattern;
	 	// Notify
	 	notificationManager.notify((int)System.currentTimeMillis(), notification);
	}

    /**
     * function to check time of Alarm time of word of day with current time
     */
    public boolean showNotification(String id){
    	
    	boolean toShow=true;
    	
    	// Loads the preferences into the shared static fields only if they are not set yet.
    	if(Hello_Setting.WODAlarmId==null){
    		Hello_Setting.WODAlarmId=this.getApplicationContext().getSharedPreferences("WODAlarmId", MODE_PRIVATE);
    	}
    	
    	if(Hello_Setting.WODAlarmTime==null){
    		Hello_Setting.WODAlarmTime=this.getApplicationContext().getSharedPreferences("WODAlarmTime", MODE_PRIVATE);
    	}
    	
    
    	
    	
    	// Only an entry equal to the id counts, not a part of another id.
    	if ((Hello_Setting.WODAlarmId.getString("Id", "")+"@").contains("@"+id+"@")) {

			 String stored=Hello_Setting.WODAlarmId.getString("Id", "");		
		     // Ids and times are "@"-separated lists in the same order, so entry i of one pairs
		     // with entry i of the other.
		     String [] entries = stored.split("@");
		     
		     int finalPosition=0;
		     
		     for (int i=0;i<entries.length;i++){
		     	if(entries[i].equals(id)){finalPosition = i;break;}		     	
		     	}
		     
		     stored=Hello_Setting.WODAlarmTime.getString("Time", "");		
		     entries = stored.split("@");
		     
		     // The time list needs at least finalPosition + 1 entries.
		     String time=entries[finalPosition];
		     
		     Calendar cal = Calendar.getInstance();
             // Hour and minute are not zero-padded, e.g. 7:03 gives "7:3". Stored times must use
             // the same form.
             String timeCurrent=cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE);
             
             
             // A match only happens during that one minute.
             if(timeCurrent.equals(time)){
            	 toShow=true;
             }else{
            	 toShow=false;
             }
            
		   
    	
    	}
    	
    	
    	return toShow;
    	
    	
    }
    
}
