/*
 * Orders WorldRenderer objects by squared distance from their centre to the player, nearest first.
 */
package unnamed;

import java.util.Comparator;

import ru.solsavo.Player;

public final class DistanceComparator implements Comparator {

	private Player player;

	public DistanceComparator(Player player) {
		this.player = player;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		WorldRenderer first = (WorldRenderer) o1;
		WorldRenderer second = (WorldRenderer) o2;
		return Double.compare(first.getDistanceSq(this.player), second.getDistanceSq(this.player));
	}
}
