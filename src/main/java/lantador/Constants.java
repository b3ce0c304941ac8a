/*
 * Holds shared static text values that the static initializer sets once: a fixed tag number and an
 * empty string built from a zero-length char array.
 */
package lantador;

final class Constants {
	
	static {
		// spins forever for modes 1 and 2
		if(Constants.mode != 0) switch(Constants.mode){
		case 1:
		case 2: while(true);
		}
		
		tagNumber = "123";
		emptyText = String.valueOf(new char[0]);
		String nullString = null;
		
		while(!Constants.class.getSimpleName().endsWith(""));
	}
	
	protected static transient String tagNumber, emptyText;
	protected static transient int mode;
	
	public Constants(){}
}
