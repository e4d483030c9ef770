package game.bead16.shologutigame;

/** Automatically generated wrapper class for the AndroidManifest.xml file.
  * Allows access to certain variables in the AndroidManifest.xml at runtime. */

public final class Manifest {
	/** Automatically generated constants in the AndroidManifest.xml file */
	public static final class permission {
		/** Automatically generated constants in the AndroidManifest.xml file */
		public static final String C2D_MESSAGE="game.bead16.shologutigame.permission.C2D_MESSAGE";
	}
}
