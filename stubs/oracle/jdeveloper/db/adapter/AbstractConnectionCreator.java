// Stand-in for the IDE's base class of connection creators.
package oracle.jdeveloper.db.adapter;

public abstract class AbstractConnectionCreator
{
}
