/*
 * An abstract query node that reports whether it is empty, gives its expression and can be cloned.
 */
package JalraRa;

public abstract class QueryNode implements ValueNode
{
	public abstract boolean isEmpty();
	public abstract Expression getExpression();
	@Override
	public abstract Object clone();
	protected abstract void copyFrom(QueryNode node);
}
