// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.hardware;

/** One sensor reading: sensorType and its int, float or long values. */
public class CarSensorEvent {
    public int sensorType;
    public long timestamp;
    public final float[] floatValues;
    public final int[] intValues;
    public final long[] longValues;

    public CarSensorEvent(int sensorType, long timestamp, int floatValueSize, int intValueSize, int longValueSize) {
        this.sensorType = sensorType;
        this.timestamp = timestamp;
        floatValues = new float[floatValueSize];
        intValues = new int[intValueSize];
        longValues = new long[longValueSize];
    }

    public static class IgnitionStateData {
        public int ignitionState;
    }

    public static class GearData {
        public int gear;
    }

    public static class CarSpeedData {
        public float carSpeed;
    }

    public static class CarDriveEngineStatus {
        public int value;
    }

    public static class CarBcmSocData {
        public int value;
    }

    public IgnitionStateData getIgnitionStateData(IgnitionStateData data) {
        IgnitionStateData d = data != null ? data : new IgnitionStateData();
        d.ignitionState = intValues[0];
        return d;
    }

    public GearData getGearData(GearData data) {
        GearData d = data != null ? data : new GearData();
        d.gear = intValues[0];
        return d;
    }

    public CarSpeedData getCarSpeedData(CarSpeedData data) {
        CarSpeedData d = data != null ? data : new CarSpeedData();
        d.carSpeed = floatValues[0];
        return d;
    }

    public CarDriveEngineStatus getCarDriveEngineStatus(CarDriveEngineStatus data) {
        CarDriveEngineStatus d = data != null ? data : new CarDriveEngineStatus();
        d.value = intValues[0];
        return d;
    }

    public CarBcmSocData getCarBcmSocData(CarBcmSocData data) {
        CarBcmSocData d = data != null ? data : new CarBcmSocData();
        d.value = intValues[0];
        return d;
    }
}
