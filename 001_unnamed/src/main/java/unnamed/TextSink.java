/*
 * Declares a receiver of message text, names and integer offsets.
 */
package unnamed;

public interface TextSink 
{
	void write( String message );
	
	void name( String name );
	
	void index( int offset );
}
