package info.selmera.musicfiles.controller;

/**
 * This class is used for storing poem details in arraylist
 *
 */

public class PoemsDetails {
	/**
	 * @tabNo : For tab serial no
	 * @serialNo : For poem serial no
	 * @heading : Poem heading
	 * @code : Poem code
	 * @poem : Poem detailed text
	 * @audioTag : Audio file name
	 * @poemType : Poem type
	 */

	int tabNo = 0;
	int serialNo = 0;
	String heading = null;
	String code = null;
	String poem = null;
	String audioTag = null;
	String poemType = null;

	/**
	 * Values are stored as given, with no null checks. A null audioTag is how Activity_PoemPlay
	 * recognises a poem without audio.
	 */
	public PoemsDetails(int tabNo, int serialNo, String heading, String code,
			String poem, String audioTag, String poemType) {
		super();
		this.tabNo = tabNo;
		this.serialNo = serialNo;
		this.heading = heading;
		this.code = code;
		this.poem = poem;
		this.audioTag = audioTag;
		this.poemType = poemType;
	}

	public int getTabNo() {
		return tabNo;
	}

	public void setTabNo(int tabNo) {
		this.tabNo = tabNo;
	}

	public int getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPoem() {
		return poem;
	}

	public void setPoem(String poem) {
		this.poem = poem;
	}

	public String getAudioTag() {
		return audioTag;
	}

	public void setAudioTag(String audioTag) {
		this.audioTag = audioTag;
	}

	public String getPoemType() {
		return poemType;
	}

	public void setPoemType(String poemType) {
		this.poemType = poemType;
	}

	/**
	 * Lists and adapters that render items through toString show the heading, so a null heading
	 * shows as null.
	 */
	@Override
	public String toString() {
		return this.heading;
	}

}
