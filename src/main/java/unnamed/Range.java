/*
 * A span given by integer start and end positions.
 */
package unnamed;

interface Range
{
	 int getStart();
	 int getEnd();
}
