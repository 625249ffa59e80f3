/**
 * Creates an instance, then prints "Empty" since a new list has no elements.
 */
public class Sample {

	public static void main(String[] args) {
		new Sample();
		
		java.util.Collection c = new java.util.ArrayList();
		if ( c.isEmpty()) {
			System.out.println("Empty");
		}
	}
	
}
