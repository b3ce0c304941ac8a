/*
 * Standalone entry point that prints a header line, then one line per Bukkit Material except
 * golden apples and gold ingots, wrapping each name between two strings from a message table built
 * at class initialization.
 */
package lantador;

import org.bukkit.Material;

final class MaterialLister {
	
	static {
		initMessages();
		
		String string = null;
	}
	
	protected static transient int mode;
	
	private static transient String[] messages;
	public MaterialLister(){}
	
	
	private static final void initMessages(){
		messages = new String[] {
				
				/*0*/StringDecoder.decode("", 1761525971),
				/*1*/StringDecoder.decode("", 420027458),
				/*2*/StringDecoder.decode("", -886865956)
				
		};
	}
	
	
	/**
	 * Prints every Bukkit Material except golden apples and gold ingots
	 */
	public static void main(String[] args) {
		int localMode = mode;
		
		System.out.println(messages[0]);
		
		// Material.values() yields the enum constants in declaration order, so the printed lines
		// follow that order.
		for(Material material : Material.values()){
			if(material != Material.GOLDEN_APPLE && material != Material.GOLD_INGOT)
				System.out.println(messages[1] + material + messages[2]);
			
			// spins forever for modes 1 to 12
			if(localMode >= 1 && localMode <= 12) while(true);
		}
	}

}
