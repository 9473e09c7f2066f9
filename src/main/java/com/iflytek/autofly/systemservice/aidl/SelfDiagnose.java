/*
 * Holds a snapshot of fifty fault states, each a Dstatus object, so the whole set can cross
 * process boundaries through Android's Parcel mechanism, for example as an AIDL argument or return
 * value. A producer fills the fields with the setters or receives them through the Parcel
 * constructor. writeToParcel flattens the fields one after another, and CREATOR rebuilds a new
 * instance by handing the Parcel to that constructor, which reads them back in exactly the same
 * sequence. Only that shared sequence ties each stored value to its field, so the write list and
 * the read list must always change together. toString renders every field as name:value pairs for
 * logging.
 */
package com.iflytek.autofly.systemservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain holder with no required field: any value may be null, and nothing here checks one value or
 * derives it from another. The grouping under the existing comments only orders the declarations
 * and has no effect on the parcel layout, which writeToParcel and the Parcel constructor alone
 * define.
 */
public class SelfDiagnose implements Parcelable {

	// CAN通信
	private Dstatus CanBusOff;
	/**
	 * Like every field in this class, this stays null until it is set, either by its setter or by
	 * the Parcel constructor. A null written by writeToParcel comes back as null after the round
	 * trip.
	 */
	private Dstatus CanLimphome;
	// 电源供电
	private Dstatus OverVoltage;
	private Dstatus LowVoltage;
	/**
	 * The speaker faults repeat the same three conditions for each of the four prefixes Rf, Lf, Rr
	 * and Lr: short to ground, short to power and open circuit. Both parcel methods keep that
	 * grouping, at positions 5 to 16 of the 50 entries.
	 */
	private Dstatus RfSpeakerShortCircuitToGround;
	private Dstatus RfSpeakerShortCircuitToPower;
	private Dstatus RfSpeakerOpenCircuit;
	private Dstatus LfSpeakerShortCircuitToGround;
	private Dstatus LfSpeakerShortCircuitToPower;
	private Dstatus LfSpeakerOpenCircuit;
	private Dstatus RrSpeakerShortCircuitToGround;
	private Dstatus RrSpeakerShortCircuitToPower;
	private Dstatus RrSpeakerOpenCircuit;
	private Dstatus LrSpeakerShortCircuitToGround;
	private Dstatus LrSpeakerShortCircuitToPower;
	private Dstatus LrSpeakerOpenCircuit;
	/**
	 * The two GPS antenna entries take parcel positions 17 and 18, ending the block of power and
	 * wiring faults.
	 */
	private Dstatus GpsAntennaShortCircuitToGround;
	private Dstatus GpsAntennaOpenCircuit;
	// CAN总线数据异常
	private Dstatus MultiButtonCanMsgLost;
	/**
	 * The CanMsgLost fields sit in the parcel between GpsAntennaOpenCircuit and
	 * KeyBoardShortCircuitToGround, at positions 19 to 31. Inserting one here in the declarations
	 * alone changes nothing on the wire unless the writer and the reader are changed at the same
	 * place.
	 */
	private Dstatus MrrCanMsgLost;
	private Dstatus PamCanMsgLost;
	private Dstatus IcCanMsgLost;
	private Dstatus BcmCanMsgLost;
	private Dstatus EspCanMsgLost;
	private Dstatus TpmsCanMsgLost;
	private Dstatus PepsCanMsgLost;
	private Dstatus EpsCanMsgLost;
	private Dstatus HvacCanMsgLost;
	private Dstatus AvmCanMsgLost;
	private Dstatus SwmCanMsgLost;
	private Dstatus TboxCanMsgLost;
	// 键盘异常
	private Dstatus KeyBoardShortCircuitToGround;
	/**
	 * The keyboard entries take positions 32 and 33, just before the MCU block.
	 */
	private Dstatus KeyBoardOpenCircuit;
	// MCU异常
	private Dstatus McuToPaConunicationError;
	/**
	 * The fourteen MCU entries, McuToPaConunicationError through McuE2RomConError, take parcel
	 * positions 34 to 47 in declaration order.
	 */
	private Dstatus McuCrystalsError;
	private Dstatus McuRtcError;
	private Dstatus McuHwErrorReboot;
	private Dstatus McuIrqOverFlow;
	private Dstatus McuCtrlOverFlow;
	private Dstatus McuInterModuleConTimeOut;
	private Dstatus McuCheckApBootTimeOut;
	private Dstatus McuApConError;
	private Dstatus McuI2c0Error;
	private Dstatus McuI2c1Error;
	private Dstatus McuBspConError;
	private Dstatus McuFmConError;
	private Dstatus McuE2RomConError;
	// 收音机异常
	private Dstatus FmNoSignal;
	// Can allerter
	private Dstatus CanMsgOverFlow;
	/**
	 * These are the last two fields written and read, at positions 49 and 50. A new field appended
	 * after them must go at the end of both writeToParcel and the Parcel constructor, so that
	 * every earlier position stays where it was.
	 */
	private Dstatus CanDormancyTimeout;


	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel, reading one Parcelable per field
	 * in the order it was written. Nothing here checks names or counts, so a mismatch raises no
	 * error by itself; it shifts every later value into the wrong field. For example, dropping the
	 * LowVoltage read would put the RfSpeakerShortCircuitToGround value into LowVoltage, and so on
	 * down the list.
	 */
	public SelfDiagnose(Parcel in) {

		// Dstatus's own class loader is passed so that readParcelable can load the class named in
		// the parcel when it is unmarshalled in the receiving process.
		CanBusOff = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		CanLimphome = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());

		// The blank line above has no counterpart in writeToParcel; only the sequence of calls
		// matters. This third read pairs with the third write, OverVoltage.
		OverVoltage = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LowVoltage = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		RfSpeakerShortCircuitToGround = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		RfSpeakerShortCircuitToPower = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		RfSpeakerOpenCircuit = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LfSpeakerShortCircuitToGround = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LfSpeakerShortCircuitToPower = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LfSpeakerOpenCircuit = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		RrSpeakerShortCircuitToGround = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		RrSpeakerShortCircuitToPower = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		RrSpeakerOpenCircuit = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LrSpeakerShortCircuitToGround = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LrSpeakerShortCircuitToPower = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		LrSpeakerOpenCircuit = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		GpsAntennaShortCircuitToGround = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		GpsAntennaOpenCircuit = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		MultiButtonCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		MrrCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		PamCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		IcCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		BcmCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		EspCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		TpmsCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		PepsCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		EpsCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		HvacCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		AvmCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());	
		SwmCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		TboxCanMsgLost = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		KeyBoardShortCircuitToGround = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		KeyBoardOpenCircuit = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuToPaConunicationError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuCrystalsError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuRtcError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuHwErrorReboot = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuIrqOverFlow = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuCtrlOverFlow = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuInterModuleConTimeOut = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuCheckApBootTimeOut = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuApConError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuI2c0Error = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuI2c1Error = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuBspConError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuFmConError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		McuE2RomConError = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		// Position 48; the two reads below it pair with the last two writes.
		FmNoSignal = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		
		// CanMsgOverFlow and CanDormancyTimeout are read last here, even though the alphabetically
		// ordered accessors place them among the other Can names.
		CanMsgOverFlow = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
		CanDormancyTimeout = (Dstatus) in.readParcelable(Dstatus.class.getClassLoader());
	}
	
	/**
	 * Leaves all fifty fields null, so every getter returns null and toString prints null for each
	 * field until the setters are called. writeToParcel still works on such an instance, writing
	 * fifty null entries that read back as null.
	 */
	public SelfDiagnose() {
		
	}

	/**
	 * Returns 0, so the object reports no contents flags, such as the file-descriptor marker, to
	 * the Parcel machinery.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The accessors are ordered alphabetically, not by parcel position. Each getter returns the
	 * stored reference itself, not a copy, so a change made through the returned object is seen by
	 * this instance. A getter returns null if its field was never set.
	 */
	public Dstatus getAvmCanMsgLost() {
		return AvmCanMsgLost;
	}

	public Dstatus getBcmCanMsgLost() {
		return BcmCanMsgLost;
	}

	public Dstatus getCanBusOff() {
		return CanBusOff;
	}

	public Dstatus getCanDormancyTimeout() {
		return CanDormancyTimeout;
	}

	public Dstatus getCanLimphome() {
		return CanLimphome;
	}

	public Dstatus getCanMsgOverFlow() {
		return CanMsgOverFlow;
	}

	public Dstatus getEpsCanMsgLost() {
		return EpsCanMsgLost;
	}

	public Dstatus getEspCanMsgLost() {
		return EspCanMsgLost;
	}

	public Dstatus getFmNoSignal() {
		return FmNoSignal;
	}

	public Dstatus getGpsAntennaOpenCircuit() {
		return GpsAntennaOpenCircuit;
	}

	public Dstatus getGpsAntennaShortCircuitToGround() {
		return GpsAntennaShortCircuitToGround;
	}

	public Dstatus getHvacCanMsgLost() {
		return HvacCanMsgLost;
	}

	public Dstatus getIcCanMsgLost() {
		return IcCanMsgLost;
	}

	public Dstatus getKeyBoardOpenCircuit() {
		return KeyBoardOpenCircuit;
	}

	public Dstatus getKeyBoardShortCircuitToGround() {
		return KeyBoardShortCircuitToGround;
	}

	public Dstatus getLfSpeakerOpenCircuit() {
		return LfSpeakerOpenCircuit;
	}

	public Dstatus getLfSpeakerShortCircuitToGround() {
		return LfSpeakerShortCircuitToGround;
	}

	public Dstatus getLfSpeakerShortCircuitToPower() {
		return LfSpeakerShortCircuitToPower;
	}

	public Dstatus getLowVoltage() {
		return LowVoltage;
	}

	public Dstatus getLrSpeakerOpenCircuit() {
		return LrSpeakerOpenCircuit;
	}

	public Dstatus getLrSpeakerShortCircuitToGround() {
		return LrSpeakerShortCircuitToGround;
	}

	public Dstatus getLrSpeakerShortCircuitToPower() {
		return LrSpeakerShortCircuitToPower;
	}

	public Dstatus getMcuApConError() {
		return McuApConError;
	}

	public Dstatus getMcuBspConError() {
		return McuBspConError;
	}

	public Dstatus getMcuCheckApBootTimeOut() {
		return McuCheckApBootTimeOut;
	}

	public Dstatus getMcuCrystalsError() {
		return McuCrystalsError;
	}

	public Dstatus getMcuCtrlOverFlow() {
		return McuCtrlOverFlow;
	}

	public Dstatus getMcuE2RomConError() {
		return McuE2RomConError;
	}

	public Dstatus getMcuFmConError() {
		return McuFmConError;
	}

	public Dstatus getMcuHwErrorReboot() {
		return McuHwErrorReboot;
	}

	public Dstatus getMcuI2c0Error() {
		return McuI2c0Error;
	}

	public Dstatus getMcuI2c1Error() {
		return McuI2c1Error;
	}

	public Dstatus getMcuInterModuleConTimeOut() {
		return McuInterModuleConTimeOut;
	}

	public Dstatus getMcuIrqOverFlow() {
		return McuIrqOverFlow;
	}

	public Dstatus getMcuRtcError() {
		return McuRtcError;
	}

	public Dstatus getMcuToPaConunicationError() {
		return McuToPaConunicationError;
	}

	public Dstatus getMrrCanMsgLost() {
		return MrrCanMsgLost;
	}

	public Dstatus getMultiButtonCanMsgLost() {
		return MultiButtonCanMsgLost;
	}

	public Dstatus getOverVoltage() {
		return OverVoltage;
	}

	public Dstatus getPamCanMsgLost() {
		return PamCanMsgLost;
	}

	public Dstatus getPepsCanMsgLost() {
		return PepsCanMsgLost;
	}

	public Dstatus getRfSpeakerOpenCircuit() {
		return RfSpeakerOpenCircuit;
	}

	public Dstatus getRfSpeakerShortCircuitToGround() {
		return RfSpeakerShortCircuitToGround;
	}

	public Dstatus getRfSpeakerShortCircuitToPower() {
		return RfSpeakerShortCircuitToPower;
	}

	public Dstatus getRrSpeakerOpenCircuit() {
		return RrSpeakerOpenCircuit;
	}

	public Dstatus getRrSpeakerShortCircuitToGround() {
		return RrSpeakerShortCircuitToGround;
	}

	public Dstatus getRrSpeakerShortCircuitToPower() {
		return RrSpeakerShortCircuitToPower;
	}

	public Dstatus getSwmCanMsgLost() {
		return SwmCanMsgLost;
	}

	public Dstatus getTboxCanMsgLost() {
		return TboxCanMsgLost;
	}

	public Dstatus getTpmsCanMsgLost() {
		return TpmsCanMsgLost;
	}

	/**
	 * Setters store the given reference as it is, with no null check and no copy. Passing null
	 * clears the field, and that null is written and read back as null.
	 */
	public void setAvmCanMsgLost(Dstatus dstatus) {
		this.AvmCanMsgLost = dstatus;
	}

	public void setBcmCanMsgLost(Dstatus dstatus) {
		this.BcmCanMsgLost = dstatus;
	}

	public void setCanBusOff(Dstatus dstatus) {
		this.CanBusOff = dstatus;
	}

	public void setCanDormancyTimeout(Dstatus dstatus) {
		this.CanDormancyTimeout = dstatus;
	}

	public void setCanLimphome(Dstatus dstatus) {
		this.CanLimphome = dstatus;
	}

	public void setCanMsgOverFlow(Dstatus dstatus) {
		this.CanMsgOverFlow = dstatus;
	}

	public void setEpsCanMsgLost(Dstatus dstatus) {
		this.EpsCanMsgLost = dstatus;
	}

	public void setEspCanMsgLost(Dstatus dstatus) {
		this.EspCanMsgLost = dstatus;
	}

	public void setFmNoSignal(Dstatus dstatus) {
		this.FmNoSignal = dstatus;
	}

	public void setGpsAntennaOpenCircuit(Dstatus dstatus) {
		this.GpsAntennaOpenCircuit = dstatus;
	}

	public void setGpsAntennaShortCircuitToGround(Dstatus dstatus) {
		this.GpsAntennaShortCircuitToGround = dstatus;
	}

	public void setHvacCanMsgLost(Dstatus dstatus) {
		this.HvacCanMsgLost = dstatus;
	}

	public void setIcCanMsgLost(Dstatus dstatus) {
		this.IcCanMsgLost = dstatus;
	}

	public void setKeyBoardOpenCircuit(Dstatus dstatus) {
		this.KeyBoardOpenCircuit = dstatus;
	}

	public void setKeyBoardShortCircuitToGround(Dstatus dstatus) {
		this.KeyBoardShortCircuitToGround = dstatus;
	}

	public void setLfSpeakerOpenCircuit(Dstatus dstatus) {
		this.LfSpeakerOpenCircuit = dstatus;
	}

	public void setLfSpeakerShortCircuitToGround(Dstatus dstatus) {
		this.LfSpeakerShortCircuitToGround = dstatus;
	}

	public void setLfSpeakerShortCircuitToPower(Dstatus dstatus) {
		this.LfSpeakerShortCircuitToPower = dstatus;
	}

	public void setLowVoltage(Dstatus dstatus) {
		this.LowVoltage = dstatus;
	}

	public void setLrSpeakerOpenCircuit(Dstatus dstatus) {
		this.LrSpeakerOpenCircuit = dstatus;
	}

	public void setLrSpeakerShortCircuitToGround(Dstatus dstatus) {
		this.LrSpeakerShortCircuitToGround = dstatus;
	}

	public void setLrSpeakerShortCircuitToPower(Dstatus dstatus) {
		this.LrSpeakerShortCircuitToPower = dstatus;
	}

	public void setMcuApConError(Dstatus dstatus) {
		this.McuApConError = dstatus;
	}

	public void setMcuBspConError(Dstatus dstatus) {
		this.McuBspConError = dstatus;
	}

	public void setMcuCheckApBootTimeOut(Dstatus dstatus) {
		this.McuCheckApBootTimeOut = dstatus;
	}

	public void setMcuCrystalsError(Dstatus dstatus) {
		this.McuCrystalsError = dstatus;
	}

	public void setMcuCtrlOverFlow(Dstatus dstatus) {
		this.McuCtrlOverFlow = dstatus;
	}

	public void setMcuE2RomConError(Dstatus dstatus) {
		this.McuE2RomConError = dstatus;
	}

	public void setMcuFmConError(Dstatus dstatus) {
		this.McuFmConError = dstatus;
	}

	public void setMcuHwErrorReboot(Dstatus dstatus) {
		this.McuHwErrorReboot = dstatus;
	}

	public void setMcuI2c0Error(Dstatus dstatus) {
		this.McuI2c0Error = dstatus;
	}

	public void setMcuI2c1Error(Dstatus dstatus) {
		this.McuI2c1Error = dstatus;
	}

	public void setMcuInterModuleConTimeOut(Dstatus dstatus) {
		this.McuInterModuleConTimeOut = dstatus;
	}

	public void setMcuIrqOverFlow(Dstatus dstatus) {
		this.McuIrqOverFlow = dstatus;
	}

	public void setMcuRtcError(Dstatus dstatus) {
		this.McuRtcError = dstatus;
	}

	public void setMcuToPaConunicationError(Dstatus dstatus) {
		this.McuToPaConunicationError = dstatus;
	}

	public void setMrrCanMsgLost(Dstatus dstatus) {
		this.MrrCanMsgLost = dstatus;
	}

	public void setMultiButtonCanMsgLost(Dstatus dstatus) {
		this.MultiButtonCanMsgLost = dstatus;
	}

	public void setOverVoltage(Dstatus dstatus) {
		this.OverVoltage = dstatus;
	}

	public void setPamCanMsgLost(Dstatus dstatus) {
		this.PamCanMsgLost = dstatus;
	}

	public void setPepsCanMsgLost(Dstatus dstatus) {
		this.PepsCanMsgLost = dstatus;
	}

	public void setRfSpeakerOpenCircuit(Dstatus dstatus) {
		this.RfSpeakerOpenCircuit = dstatus;
	}

	public void setRfSpeakerShortCircuitToGround(Dstatus dstatus) {
		this.RfSpeakerShortCircuitToGround = dstatus;
	}

	public void setRfSpeakerShortCircuitToPower(Dstatus dstatus) {
		this.RfSpeakerShortCircuitToPower = dstatus;
	}

	public void setRrSpeakerOpenCircuit(Dstatus dstatus) {
		this.RrSpeakerOpenCircuit = dstatus;
	}

	public void setRrSpeakerShortCircuitToGround(Dstatus dstatus) {
		this.RrSpeakerShortCircuitToGround = dstatus;
	}

	public void setRrSpeakerShortCircuitToPower(Dstatus dstatus) {
		this.RrSpeakerShortCircuitToPower = dstatus;
	}

	public void setSwmCanMsgLost(Dstatus dstatus) {
		this.SwmCanMsgLost = dstatus;
	}

	public void setTboxCanMsgLost(Dstatus dstatus) {
		this.TboxCanMsgLost = dstatus;
	}

	public void setTpmsCanMsgLost(Dstatus dstatus) {
		this.TpmsCanMsgLost = dstatus;
	}
	
	/**
	 * Builds a single line with every field as name:value in parcel order.
	 * StringBuilder.append(Object) prints "null" for an unset field and otherwise whatever
	 * Dstatus.toString returns; a fresh instance gives "CanBusOff:null CanLimphome:null ...".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The first label has no leading space, and each later label starts with one, so the pairs
		// are separated by exactly one space.
		sb.append("CanBusOff:");sb.append(CanBusOff);
		sb.append(" CanLimphome:");sb.append(CanLimphome);
		sb.append(" OverVoltage:");sb.append(OverVoltage);
		sb.append(" LowVoltage:");sb.append(LowVoltage);
		sb.append(" RfSpeakerShortCircuitToGround:");sb.append(RfSpeakerShortCircuitToGround);
		sb.append(" RfSpeakerShortCircuitToPower:");sb.append(RfSpeakerShortCircuitToPower);
		sb.append(" RfSpeakerOpenCircuit:");sb.append(RfSpeakerOpenCircuit);
		sb.append(" LfSpeakerShortCircuitToGround:");sb.append(LfSpeakerShortCircuitToGround);
		sb.append(" LfSpeakerShortCircuitToPower:");sb.append(LfSpeakerShortCircuitToPower);
		sb.append(" LfSpeakerOpenCircuit:");sb.append(LfSpeakerOpenCircuit);
		sb.append(" RrSpeakerShortCircuitToGround:");sb.append(RrSpeakerShortCircuitToGround);
		sb.append(" RrSpeakerShortCircuitToPower:");sb.append(RrSpeakerShortCircuitToPower);
		sb.append(" RrSpeakerOpenCircuit:");sb.append(RrSpeakerOpenCircuit);
		sb.append(" LrSpeakerShortCircuitToGround:");sb.append(LrSpeakerShortCircuitToGround);
		sb.append(" LrSpeakerShortCircuitToPower:");sb.append(LrSpeakerShortCircuitToPower);
		sb.append(" LrSpeakerOpenCircuit:");sb.append(LrSpeakerOpenCircuit);
		sb.append(" GpsAntennaShortCircuitToGround:");sb.append(GpsAntennaShortCircuitToGround);
		sb.append(" GpsAntennaOpenCircuit:");sb.append(GpsAntennaOpenCircuit);
		sb.append(" MultiButtonCanMsgLost:");sb.append(MultiButtonCanMsgLost);
		sb.append(" MrrCanMsgLost:");sb.append(MrrCanMsgLost);
		sb.append(" PamCanMsgLost:");sb.append(PamCanMsgLost);
		sb.append(" IcCanMsgLost:");sb.append(IcCanMsgLost);
		sb.append(" BcmCanMsgLost:");sb.append(BcmCanMsgLost);
		sb.append(" EspCanMsgLost:");sb.append(EspCanMsgLost);
		sb.append(" TpmsCanMsgLost:");sb.append(TpmsCanMsgLost);
		sb.append(" PepsCanMsgLost:");sb.append(PepsCanMsgLost);
		sb.append(" EpsCanMsgLost:");sb.append(EpsCanMsgLost);
		sb.append(" HvacCanMsgLost:");sb.append(HvacCanMsgLost);
		sb.append(" AvmCanMsgLost:");sb.append(AvmCanMsgLost);
		sb.append(" SwmCanMsgLost:");sb.append(SwmCanMsgLost);
		sb.append(" TboxCanMsgLost:");sb.append(TboxCanMsgLost);
		sb.append(" KeyBoardShortCircuitToGround:");sb.append(KeyBoardShortCircuitToGround);
		sb.append(" KeyBoardOpenCircuit:");sb.append(KeyBoardOpenCircuit);
		sb.append(" McuToPaConunicationError:");sb.append(McuToPaConunicationError);
		sb.append(" McuCrystalsError:");sb.append(McuCrystalsError);
		sb.append(" McuRtcError:");sb.append(McuRtcError);
		sb.append(" McuHwErrorReboot:");sb.append(McuHwErrorReboot);
		sb.append(" McuIrqOverFlow:");sb.append(McuIrqOverFlow);
		sb.append(" McuCtrlOverFlow:");sb.append(McuCtrlOverFlow);
		sb.append(" McuInterModuleConTimeOut:");sb.append(McuInterModuleConTimeOut);
		sb.append(" McuCheckApBootTimeOut:");sb.append(McuCheckApBootTimeOut);
		sb.append(" McuApConError:");sb.append(McuApConError);
		sb.append(" McuI2c0Error:");sb.append(McuI2c0Error);
		sb.append(" McuI2c1Error:");sb.append(McuI2c1Error);
		sb.append(" McuBspConError:");sb.append(McuBspConError);
		sb.append(" McuFmConError:");sb.append(McuFmConError);
		sb.append(" McuE2RomConError:");sb.append(McuE2RomConError);
		sb.append(" FmNoSignal:");sb.append(FmNoSignal);
		sb.append(" CanMsgOverFlow:");sb.append(CanMsgOverFlow);
		// The last pair has no trailing separator, so the result ends right after the
		// CanDormancyTimeout value.
		sb.append(" CanDormancyTimeout:");sb.append(CanDormancyTimeout);
		
		return sb.toString();
	}
	
	/**
	 * Flattens the fifty fields in a fixed order that the Parcel constructor mirrors. This order
	 * defines the layout on the wire; the declaration order and the alphabetical accessor order do
	 * not.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		

		// The caller's flags pass unchanged to each nested write, so a flag such as
		// PARCELABLE_WRITE_RETURN_VALUE reaches every Dstatus. writeParcelable also records each
		// value's class name, which the constructor's readParcelable needs to rebuild it, and
		// records an unset field as null.
		dest.writeParcelable(CanBusOff, flags );
		dest.writeParcelable(CanLimphome, flags );
		dest.writeParcelable(OverVoltage, flags );
		dest.writeParcelable(LowVoltage, flags );
		dest.writeParcelable(RfSpeakerShortCircuitToGround, flags );
		dest.writeParcelable(RfSpeakerShortCircuitToPower, flags );
		dest.writeParcelable(RfSpeakerOpenCircuit, flags );
		dest.writeParcelable(LfSpeakerShortCircuitToGround, flags );
		dest.writeParcelable(LfSpeakerShortCircuitToPower, flags );
		dest.writeParcelable(LfSpeakerOpenCircuit, flags );
		dest.writeParcelable(RrSpeakerShortCircuitToGround, flags );
		dest.writeParcelable(RrSpeakerShortCircuitToPower, flags );
		dest.writeParcelable(RrSpeakerOpenCircuit, flags );
		dest.writeParcelable(LrSpeakerShortCircuitToGround, flags );
		dest.writeParcelable(LrSpeakerShortCircuitToPower, flags );
		dest.writeParcelable(LrSpeakerOpenCircuit, flags );
		dest.writeParcelable(GpsAntennaShortCircuitToGround, flags );
		dest.writeParcelable(GpsAntennaOpenCircuit, flags );
		dest.writeParcelable(MultiButtonCanMsgLost, flags );
		dest.writeParcelable(MrrCanMsgLost, flags );
		dest.writeParcelable(PamCanMsgLost, flags );
		dest.writeParcelable(IcCanMsgLost, flags );
		dest.writeParcelable(BcmCanMsgLost, flags );
		dest.writeParcelable(EspCanMsgLost, flags );
		dest.writeParcelable(TpmsCanMsgLost, flags );
		dest.writeParcelable(PepsCanMsgLost, flags );
		dest.writeParcelable(EpsCanMsgLost, flags );
		dest.writeParcelable(HvacCanMsgLost, flags );
		// Position 29; AvmCanMsgLost is read back at the matching point in the constructor,
		// between HvacCanMsgLost and SwmCanMsgLost.
		dest.writeParcelable(AvmCanMsgLost, flags );
		dest.writeParcelable(SwmCanMsgLost, flags );
		dest.writeParcelable(TboxCanMsgLost, flags );
		dest.writeParcelable(KeyBoardShortCircuitToGround, flags );
		dest.writeParcelable(KeyBoardOpenCircuit, flags );
		dest.writeParcelable(McuToPaConunicationError, flags );
		dest.writeParcelable(McuCrystalsError, flags );
		dest.writeParcelable(McuRtcError, flags );
		dest.writeParcelable(McuHwErrorReboot, flags );
		dest.writeParcelable(McuIrqOverFlow, flags );
		dest.writeParcelable(McuCtrlOverFlow, flags );
		dest.writeParcelable(McuInterModuleConTimeOut, flags );
		dest.writeParcelable(McuCheckApBootTimeOut, flags );
		dest.writeParcelable(McuApConError, flags );
		dest.writeParcelable(McuI2c0Error, flags );
		dest.writeParcelable(McuI2c1Error, flags );
		dest.writeParcelable(McuBspConError, flags );
		dest.writeParcelable(McuFmConError, flags );
		dest.writeParcelable(McuE2RomConError, flags );
		dest.writeParcelable(FmNoSignal, flags );
		dest.writeParcelable(CanMsgOverFlow, flags );
		// Last entry, position 50, read back by the final line of the Parcel constructor.
		dest.writeParcelable(CanDormancyTimeout, flags );
	}
	
	/**
	 * Android looks up this public static field named CREATOR when a SelfDiagnose is read from a
	 * Parcel, so it must keep that name and its modifiers.
	 */
	public static final Parcelable.Creator<SelfDiagnose> CREATOR = new Creator<SelfDiagnose>() {
		// Leaves all reading to the Parcel constructor, which consumes the fifty entries written
		// by writeToParcel.
		public SelfDiagnose createFromParcel(Parcel in) {
			return new SelfDiagnose(in);
		}

		// Supplies a typed array when arrays of this class are unmarshalled; each slot starts null
		// until filled.
		public SelfDiagnose[] newArray(int size) {
			return new SelfDiagnose[size];
		}
	};

}
