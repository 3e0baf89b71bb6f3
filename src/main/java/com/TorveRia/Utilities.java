package com.TorveRia;

public class Utilities {
        
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
 
        // Convert total duration into time
           int hours = (int)( milliseconds / (1000*60*60));
           int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
       
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
 
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){ 
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}
 
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
 
        // return timer string
        return finalTimerString;
    }
     
    
    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        int percentage = 0;
         
        // Both values are in 100 ms units, not seconds. For example, 45000 of 90000 ms gives
        // 450/900, which is 50.
        long currentSeconds = (int) (currentDuration / 100);
        long totalSeconds = (int) (totalDuration / 100);
        // Within 100 ms of the end reports 100. This also avoids the division when totalDuration
        // is 0 and currentDuration is not negative.
        if((totalDuration - currentDuration) <= 100)
        {
        	percentage = 100;
        }
        else{
        // calculating percentage
        percentage =(Double.valueOf(((double)currentSeconds/totalSeconds)*100)).intValue();
        }
        // return percentage
        return percentage;
    }
     
    /**
     * Function to change progress to timer
     * @param progress      - 
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        // Works in 100 ms steps, so the result is rounded down to a multiple of 100. For example,
        // 50 of 90000 gives 45000.
        int totalDuration1 = totalDuration / 100;
        int currentDuration = (int) ((((double)progress) / 100) * totalDuration1);
         
        // return current duration in milliseconds
        return currentDuration * 100;
    }
    
}
