/*
 * Holds a current and a last status code as a Parcelable so the pair can travel inside a Parcel;
 * writeToParcel and the Parcel constructor, reached through CREATOR, must write and read the two
 * ints in the same order.
 */
package com.iflytek.autofly.systemservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Dstatus implements Parcelable{
	
	private int CurStatus;
	private int LastStatus;

 
	public Dstatus() {
		
	}
	
	public int getCurStatus() {
		return CurStatus;
	}


	public void setCurStatus(int curStatus) {
		this.CurStatus = curStatus;
	}

	public int getLastStatus() {
		return LastStatus;
	}


	public void setLastStatus(int lastStatus) {
		this.LastStatus = lastStatus;
	}
	

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The Parcel constructor reads in this order, CurStatus then LastStatus; changing one side
		// alone swaps the values.
		out.writeInt(CurStatus);
		out.writeInt(LastStatus);
	}

	
	@Override
	public int describeContents() {
		
		return 0;
	}

    public static final Parcelable.Creator<Dstatus> CREATOR  = new Parcelable.Creator<Dstatus>() {  
        public Dstatus[] newArray(int size) {  
            return new Dstatus[size];  
        }  
      
        public Dstatus createFromParcel(Parcel source) {  
            return new Dstatus(source);  
        }  
    };
	
    //used for deserialization
    public Dstatus(Parcel in){
    	CurStatus = in.readInt();
    	LastStatus = in.readInt();
    }
    
    
    public String toString(){
    	return "[CurStatus:"+CurStatus+" LastStatus:"+LastStatus+"]";
    }

}
