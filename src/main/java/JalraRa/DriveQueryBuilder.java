package JalraRa;

import java.sql.Types;
import java.util.List;

/*
 Builds a query expression to be used for Google Drive API searches
 */
public class DriveQueryBuilder {
	private QuerySchema schema = null;
	private TableSelect searchSettings;
	private String mimeType = null;
	private DateTimeValue valueFormatter;
	private boolean teamDriveFiltered = false;
	private String teamDriveId;
	private boolean queryExpressible = true;

	public void setSchema(QuerySchema schema) {
		this.schema = schema;
	}

	public void setSearchSettings(TableSelect searchSettings) {
		this.searchSettings = searchSettings;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Filters are rendered first so a mime clause can be put in front with " and ", e.g.
	 * "(mimeType='x') and <filter>"; an empty filter leaves only "(mimeType='x')". searchSettings
	 * and its getTable() value must be non-null.
	 */
	public String buildQuery() throws UnknownFieldException {
		StringBuilder sb = new StringBuilder();
		if (searchSettings.getFilter() != null) {
			appendFilter(searchSettings.getFilter(), sb, false);
		}

		// Photo and video searches match either the Google mime type or any of the listed file mime types.

		if (searchSettings.getTable().toLowerCase().equals("photos")) {
			String[] mimeTypes = new String[] {"image/gif", "image/jpeg", "image/png"};
			return buildMimeTypeFilter("application/vnd.google-apps.photo", mimeTypes) +
					(sb.length() == 0 ? "" : " and " + sb.toString());
		}

		else if (searchSettings.getTable().toLowerCase().equals("videos")) {
			String[] mimeTypes = new String[] {"video/3gpp", "video/MP2T", "video/mp4", "video/mpeg", "video/ms-asf",
				"video/ogg", "video/quicktime", "video/webm", "video/x-flv", "video/x-la-asf", "video/x-m4v",
				"video/x-ms-asf", "video/x-ms-wmv", "video/x-msvideo", "video/x-sgi-movie"};
			return buildMimeTypeFilter("application/vnd.google-apps.video", mimeTypes) +
					(sb.length() == 0 ? "" : " and " + sb.toString());
		}

		// Only reached for other search kinds, so photo and video searches ignore mimeType.
		if ( mimeType != null ) {
			return "(mimeType='" + mimeType + "')" + (sb.length() == 0 ? "" : " and " + sb.toString());
		}

		return sb.toString();
	}

	public String buildOrderBy(OrderBy orderBy)
	{
		return buildSortOrders(orderBy);
	}

	/*
	 Sort orders are only applied for the fields createdTime, folder, modifiedTime, name and starred;
	 all other sort orders are skipped.
	 */

	private String buildSortOrders(OrderBy orderBy)
	{
		// Kept fields are joined by commas, e.g. "a,b desc"; an empty result means no sort order
		// was usable.
		StringBuilder sb = new StringBuilder();
		for (SortOrder sortOrder : orderBy.getOrders())
		{
			String attr = null;
			if (sortOrder.getExpression() instanceof ColumnReference)
			{
				ColumnReference fieldRef = (ColumnReference) sortOrder.getExpression();
				QueryField field = null;
				// A field the schema cannot resolve is skipped rather than failing the whole sort.
				try {
					field = schema.getField(fieldRef.getName());
				}
				catch(UnknownFieldException ex) { }
				if(field != null) {
					attr = field.getName().toLowerCase();
					if(attr.equals("createdtime") || attr.equals("folder") || attr.equals("modifiedtime") || attr.equals("name") || attr.equals("starred")) {
						attr = field.getProperty(QueryKey.c); //real name
						sb.append((sb.length() == 0 ? attr : "," + attr) + (sortOrder.getDirection() == SortDirection.Desc ? " desc" : ""));
					}
				}
			}
		}
		return sb.toString();
	}

	//returns true if filters are lost
	private boolean appendFilter(QueryFilter filter, StringBuilder sb, boolean negate) throws UnknownFieldException {
		boolean filtersLost = false;

		if (filter instanceof LogicalFilter) {
			// A negated logical node is dropped whole, with every operand under it.
			if (negate) {
				queryExpressible = false;
				return true; //just lose the filters for now
			}
			LogicalFilter logicalFilter = (LogicalFilter)filter;
			LogicalOperator opr = logicalFilter.getOperator();
			if (opr == LogicalOperator.And || opr == LogicalOperator.Or) {
				String op = opr == LogicalOperator.And ? " and " : " or ";

				StringBuilder sb1 = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();

				// Operands go into separate builders so that a lost one can be left out once both
				// results are known.
				boolean lostFilter1 = appendFilter(logicalFilter.getLeft(), sb1, negate);
				boolean lostFilter2 = appendFilter(logicalFilter.getRight(), sb2, negate);

				// Both operands are kept when neither was lost; for AND a lost operand is simply dropped.
				// An OR with a lost operand, or an AND with both lost, writes nothing and is lost itself.
				if ( (!lostFilter1 && !lostFilter2) || (opr == LogicalOperator.And) ) {
					if (!lostFilter1 && !lostFilter2) {
						sb.append("(").append(sb1).append(op).append(sb2).append(")");
					}
					else if (!lostFilter1 && lostFilter2) {
						sb.append("(").append(sb1).append(")");
					}
					else if (lostFilter1 && !lostFilter2) {
						sb.append("(").append(sb2).append(")");
					}
					else {
						return true;
					}
				}
				else {
					return true;
				}
			}
		}
		else if (filter instanceof NotFilter) {
			// The operand is processed with negate set, so every comparison under it is dropped
			// and clears queryExpressible; the NOT is then lost too.
			return appendFilter(((NotFilter)filter).getOperand(), sb, true);
		}
		else if (filter instanceof Comparison) {
			Comparison comparison = (Comparison)filter;
			ComparisonOperator opr = comparison.getOperator();

			ResolvedPart prop = new ResolvedPart();
			ResolvedPart val = new ResolvedPart();

			// A Contains function compared with IS becomes a CONTAINS comparison on its first
			// argument, with its second argument as the value; with IS_NOT it is treated as
			// negated and dropped.
			boolean containsFilter = (comparison.getLeft() != null && comparison.getLeft() instanceof FunctionCall &&
					StringHelpers.isEqual(((FunctionCall)comparison.getLeft()).getName(), "Contains"));

			if (containsFilter)
			{
				if (opr == ComparisonOperator.IS)
				{
					FunctionCall fun = (FunctionCall)comparison.getLeft();
					ComparisonResolver.resolveColumn((ColumnReference)fun.getArguments().get(0), prop, schema, QueryKey.c);
					ComparisonResolver.resolveValue((Literal)fun.getArguments().get(1), val);
					opr = ComparisonOperator.CONTAINS;
				}
				else if (opr == ComparisonOperator.IS_NOT)
				{
					negate = true;
				}
			}

			if (negate) {
				queryExpressible = false;
				return true; //just lose the filters for now
			}

			// A comparison the helper cannot resolve is dropped.
			if ( ComparisonResolver.resolve(comparison, prop, val, schema, opr, QueryKey.c) == false) {
				queryExpressible = false;
				return true; //just lose the filters for now
			}

			// Written only when the property resolves, a single value or a value list is present,
			// and the property's QueryKey.b attribute holds true; otherwise the comparison is dropped.
			if ( (prop.field != null) &&
					( !StringHelpers.isNullOrEmpty(val.text) || val.getValues().size() > 0 ) &&
					StringHelpers.parseBoolean(prop.field.getProperty(QueryKey.b), false)
					) {

				String serverOps = prop.field.getProperty("other:serverSideOperators");
				String propName = prop.text;
				String operator = buildComparison(opr, propName, serverOps);

				// Escaping comes before the quotes are added below, or those quotes would be
				// escaped too.
				escapeQuotes(val);

				//if operator string is null then lose the filter
				if (operator == null) {
					filtersLost = true;
				}
				else if (operator.equals("in")) {
					// Each list value becomes its own clause, e.g. ('a' in p or 'b' in p).
					StringBuilder valString = new StringBuilder();
					valString.append("(");
					for (int n = 0; n < val.getValues().size(); n++) {
						valString.append(n == 0 ? "'" : " or '").append(val.getValues().get(n)).append("' in ").append(prop.getText());
					}
					valString.append(")");
					sb.append(valString);
				}
				else {

					// A timestamp value is parsed and formatted again
					if (prop.field.getDataType() == Types.TIMESTAMP) {
						valueFormatter = DateTimeValue.parse(val.getText(), false, true);
						val.setText(valueFormatter.format(QueryKey.a));
					}

					// Boolean values are written unquoted in lower case, all other values are quoted
					if(prop.field.getDataType() == Types.BOOLEAN) {
						val.setText(val.getText().toLowerCase());
					}
					else {
						val.setText("'" + val.getText() + "'");
					}
					sb.append(operator).append(val.getText());
				}
			}
			else {
				//check for team drive related filter
				if (StringHelpers.isEqual("TeamDriveId", prop.getText()))
				{
					// TeamDriveId is never sent as query text; its value is kept for
					// getTeamDriveId, and the filter still counts as lost.
					this.teamDriveFiltered = true;
					this.teamDriveId = val.text;
				}
				filtersLost = true;
			}
		}

		if (filtersLost) {
			queryExpressible = false;
		}

		return filtersLost;
	}


	// Returns the comparison prefix when the operator is one of the server-side operators, otherwise null.
	private String buildComparison(ComparisonOperator op, String propFullName, String serverOps) {
		String operator = operatorToken(op);
		boolean isOperatorSupported = false;
		// serverOps is a comma-separated list that must contain the exact token, e.g.
		// "=,contains"; a blank list or an unknown operator means unsupported.
		if ( !StringHelpers.isNullOrEmpty(serverOps) && !StringHelpers.isNullOrEmpty(operator)) {
			String[] supportedOperators = StringHelpers.split(serverOps, ",");
			for ( String supportedOperator : supportedOperators )
			{
				if (operator.equals(supportedOperator))
				{
					isOperatorSupported = true;
					break;
				}
			}
		}
		if (!isOperatorSupported)
		{
			return null;
		}
		// IN yields only the bare token because the caller builds the per-value clauses itself.
		if (op == ComparisonOperator.IN) {
			return operator;
		}
		else if (op == ComparisonOperator.EQUAL || op == ComparisonOperator.NOT_EQUAL  || op == ComparisonOperator.BIGGER || op == ComparisonOperator.BIGGER_EQUAL ||
				op == ComparisonOperator.SMALLER || op == ComparisonOperator.SMALLER_EQUAL || op == ComparisonOperator.CONTAINS)
		{
			// For CONTAINS on name this gives "name contains ", and the caller appends the value.
			return propFullName + " " + operator + " ";
		}
		return null;
	}

	/**
	 * Operators without a token map to null, which makes buildComparison reject them.
	 */
	private String operatorToken(ComparisonOperator op) {
		String operator = null;
		if (op == ComparisonOperator.CONTAINS) {
			operator = "contains";
		} else if (op == ComparisonOperator.EQUAL) {
			operator = "=";
		} else if (op == ComparisonOperator.NOT_EQUAL) {
			operator = "!=";
		} else if (op == ComparisonOperator.IN) {
			operator = "in";
		} else if (op == ComparisonOperator.BIGGER) {
			operator = ">";
		} else if (op == ComparisonOperator.BIGGER_EQUAL) {
			operator = ">=";
		} else if (op == ComparisonOperator.SMALLER) {
			operator = "<";
		} else if (op == ComparisonOperator.SMALLER_EQUAL) {
			operator = "<=";
		}
		return operator;
	}

	private void escapeQuotes(ResolvedPart target) {
		// Backslashes are doubled before quotes are escaped, so the added backslash is not
		// doubled: a'b\c becomes a\'b\\c.
		target.text = StringHelpers.replace(escapeBackslashes(target.text),"'","\\'");
		List vals = target.getValues();
		if (vals != null) {
			for (int i=0; i < vals.size(); i++) {
				vals.set(i, StringHelpers.replace(escapeBackslashes((String)vals.get(i)),"'","\\'"));
			}
		}
	}

	private static String escapeBackslashes(String s) {
		return s == null ? null : s.replace("\\", "\\\\");
	}

	public boolean isTeamDriveFiltered()
	{
		return this.teamDriveFiltered;
	}

	public String getTeamDriveId()
	{
		return teamDriveId;
	}

	/**
	 * The Google type comes first, then one term per listed type, all joined by or inside one pair
	 * of parentheses.
	 */
	private String buildMimeTypeFilter(String googleMimeType, String [] mimeTypes) {
		StringBuilder sb = new StringBuilder("(" + "mimeType='" + googleMimeType + "' or ");
		for(int i = 0; i < mimeTypes.length; i++) {
			sb.append("mimeType='{").append(StringHelpers.toText(i)).append("}'");
			if(i != mimeTypes.length - 1) {
				sb.append(" or ");
			}
		}
		sb.append(")");
		return StringHelpers.format(sb.toString(), mimeTypes);
	}

	public boolean isQueryExpressible() {
		return queryExpressible;
	}
}
