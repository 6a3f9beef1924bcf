/*
 * Holds one program record as a mutable bean extending BaseObject, with no validation or derived
 * values. Each private field is reachable only through its getter and setter pair. The two date
 * fields are kept as raw strings, so any parsing or formatting is left to callers. Unlike the
 * sibling models in this package, the fields here are private and camelCase rather than public and
 * capitalized.
 */
package senkron.net.lapis.data_layer.http.model.programlar;

import senkron.net.lapis.data_layer.http.model.BaseObject;

public class UserProgram extends BaseObject {

	//region PROPS*******************************************************************************************
	private int uyeProgramId;
	/**
	 * Stored as given, and no date format is checked here, so an empty or malformed string passes
	 * through unchanged.
	 */
	private String baslangicTarihi;
	private String bitisTarihi;
	private String aciklama;
	private int personelId;
	private String trainerName;
	private int programGrubuId;
	private String programGrubuAdi;
	/**
	 * A primitive boolean reads false until it is set, so an absent value cannot be told apart
	 * from an explicit false.
	 */
	private boolean guncel;
	
	//endregion
	
	//region GETTERS AND SETTERS *************************************************************************************************************
	public int getUyeProgramId() {
		return uyeProgramId;
	}
	public void setUyeProgramId(int uyeProgramId) {
		this.uyeProgramId = uyeProgramId;
	}
	public String getBaslangicTarihi() {
		return baslangicTarihi;
	}
	public void setBaslangicTarihi(String baslangicTarihi) {
		this.baslangicTarihi = baslangicTarihi;
	}
	public String getBitisTarihi() {
		return bitisTarihi;
	}
	public void setBitisTarihi(String bitisTarihi) {
		this.bitisTarihi = bitisTarihi;
	}
	public String getAciklama() {
		return aciklama;
	}
	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}
	public int getPersonelId() {
		return personelId;
	}
	public void setPersonelId(int personelId) {
		this.personelId = personelId;
	}
	public String getTrainerName() {
		return trainerName;
	}
	public void setTrainerName(String trainerName) {
		this.trainerName = trainerName;
	}
	public int getProgramGrubuId() {
		return programGrubuId;
	}
	public void setProgramGrubuId(int programGrubuId) {
		this.programGrubuId = programGrubuId;
	}
	public String getProgramGrubuAdi() {
		return programGrubuAdi;
	}
	public void setProgramGrubuAdi(String programGrubuAdi) {
		this.programGrubuAdi = programGrubuAdi;
	}
	public boolean isGuncel() {
		return guncel;
	}
	public void setGuncel(boolean guncel) {
		this.guncel = guncel;
	}
	
	// endregion
}
