/*
 * Groups six public, mutable integer values, which the constructor assigns in argument order from
 * first to sixth.
 */
package unnamed;

final class Bounds {
	public int first, second, third, fourth, fifth, sixth; 
	
	public Bounds(int first, int second, int third, int fourth, int fifth, int sixth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}
}
