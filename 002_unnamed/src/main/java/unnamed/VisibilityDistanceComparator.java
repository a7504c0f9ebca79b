/*
 * Orders WorldRenderer objects with visible ones first, then by squared distance from the player,
 * nearest first.
 */
package unnamed;

import java.util.Comparator;

import ru.solsavo.Player;

public final class VisibilityDistanceComparator implements Comparator {

	private Player player;

	public VisibilityDistanceComparator(Player player) {
		this.player = player;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		WorldRenderer first = (WorldRenderer) o1;
		WorldRenderer second = (WorldRenderer) o2;
		boolean firstVisible = first.isVisible;
		boolean secondVisible = second.isVisible;
		if (firstVisible && !secondVisible) {
			return -1;
		}
		// Reached when both have the same visibility or only the second is visible; equal
		// distances return 0.
		if (secondVisible && !firstVisible || first.getDistanceSq(this.player) > second.getDistanceSq(this.player)) {
			return 1;
		}
		return first.getDistanceSq(this.player) < second.getDistanceSq(this.player) ? -1 : 0;
	}
}
