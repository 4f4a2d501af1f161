package JalraRa;

import java.util.List;

/*
 Builds a query expression to be used for Google Drive API searches
 */
public class DriveQueryBuilder {
	private hpe schema = null;
	private db searchSettings;
	private String mimeType = null;
	private qr valueFormatter;
	private boolean teamDriveFiltered = false;
	private String teamDriveId;
	private boolean queryExpressible = true;

	public void setSchema(hpe schema) {
		this.schema = schema;
	}

	public void setSearchSettings(db searchSettings) {
		this.searchSettings = searchSettings;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Filters are rendered first so a mime clause can be put in front with " and ", e.g.
	 * "(mimeType='x') and <filter>"; an empty filter leaves only "(mimeType='x')". searchSettings
	 * and its j() value must be non-null.
	 */
	public String buildQuery() throws kcg {
		StringBuilder sb = new StringBuilder();
		if (searchSettings.f() != null) {
			appendFilter(searchSettings.f(), sb, false);
		}

		// Photo and video searches match either the Google mime type or any of the listed file mime types.

		if (searchSettings.j().toLowerCase().equals("photos")) {
			String[] mimeTypes = new String[] {"image/gif", "image/jpeg", "image/png"};
			return buildMimeTypeFilter("application/vnd.google-apps.photo", mimeTypes) +
					(sb.length() == 0 ? "" : " and " + sb.toString());
		}

		else if (searchSettings.j().toLowerCase().equals("videos")) {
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

	public String buildOrderBy(mpb orderBy)
	{
		return buildSortOrders(orderBy);
	}

	/*
	 Sort orders are only applied for the fields createdTime, folder, modifiedTime, name and starred;
	 all other sort orders are skipped.
	 */

	private String buildSortOrders(mpb orderBy)
	{
		// Kept fields are joined by commas, e.g. "a,b desc"; an empty result means no sort order
		// was usable.
		StringBuilder sb = new StringBuilder();
		for (meg sortOrder : orderBy.l())
		{
			String attr = null;
			if (sortOrder.c() instanceof igc)
			{
				igc fieldRef = (igc) sortOrder.c();
				ffg field = null;
				// A field the schema cannot resolve is skipped rather than failing the whole sort.
				try {
					field = schema.b(fieldRef.j());
				}
				catch(kcg ex) { }
				if(field != null) {
					attr = field.h().toLowerCase();
					if(attr.equals("createdtime") || attr.equals("folder") || attr.equals("modifiedtime") || attr.equals("name") || attr.equals("starred")) {
						attr = field.a(dgf.c); //real name
						sb.append((sb.length() == 0 ? attr : "," + attr) + (sortOrder.b() == iwa.Desc ? " desc" : ""));
					}
				}
			}
		}
		return sb.toString();
	}

	//returns true if filters are lost
	private boolean appendFilter(kpb filter, StringBuilder sb, boolean negate) throws kcg {
		boolean filtersLost = false;

		if (filter instanceof jgf) {
			// A negated logical node is dropped whole, with every operand under it.
			if (negate) {
				queryExpressible = false;
				return true; //just lose the filters for now
			}
			jgf apf = (jgf)filter;
			hae opr = apf.g();
			if (opr == hae.And || opr == hae.Or) {
				String op = opr == hae.And ? " and " : " or ";

				StringBuilder sb1 = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();

				// Operands go into separate builders so that a lost one can be left out once both
				// results are known.
				boolean lostFilter1 = appendFilter(apf.e(), sb1, negate);
				boolean lostFilter2 = appendFilter(apf.f(), sb2, negate);

				// Both operands are kept when neither was lost; for AND a lost operand is simply dropped.
				// An OR with a lost operand, or an AND with both lost, writes nothing and is lost itself.
				if ( (!lostFilter1 && !lostFilter2) || (opr == hae.And) ) {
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
		else if (filter instanceof lqb) {
			// The operand is processed with negate set, so every comparison under it is dropped
			// and clears queryExpressible; the NOT is then lost too.
			return appendFilter(((lqb)filter).e(), sb, true);
		}
		else if (filter instanceof krd) {
			krd cpf = (krd)filter;
			up opr = cpf.n();

			gl prop = new gl();
			gl val = new gl();

			// A Contains function compared with IS becomes a CONTAINS comparison on its first
			// argument, with its second argument as the value; with IS_NOT it is treated as
			// negated and dropped.
			boolean containsFilter = (cpf.g() != null && cpf.g() instanceof xi && cmc.p(((xi)cpf.g()).j(), "Contains")) ?
					true: false;

			if (containsFilter)
			{
				if (opr == up.IS)
				{
					xi fun = (xi)cpf.g();
					rfb.a((igc)fun.m_().get(0), prop, schema, dgf.c);
					rfb.a((dkb)fun.m_().get(1), val);
					opr = up.CONTAINS;
				}
				else if (opr == up.IS_NOT)
				{
					negate = true;
				}
			}

			if (negate) {
				queryExpressible = false;
				return true; //just lose the filters for now
			}

			// A comparison the helper cannot resolve is dropped.
			if ( rfb.a(cpf, prop, val, schema, opr, dgf.c) == false) {
				queryExpressible = false;
				return true; //just lose the filters for now
			}

			// Written only when the property resolves, a single value or a value list is present,
			// and the property's dgf.b attribute holds true; otherwise the comparison is dropped.
			if ( (prop.c != null) &&
					( !cmc.P(val.a) || val.d().size() > 0 ) &&
					cmc.d(prop.c.a(dgf.b), false)
					) {

				String serverOps = prop.c.a("other:serverSideOperators");
				String propName = prop.a;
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
					for (int n = 0; n < val.d().size(); n++) {
						valString.append(n == 0 ? "'" : " or '").append(val.d().get(n)).append("' in ").append(prop.a());
					}
					valString.append(")");
					sb.append(valString);
				}
				else {

					// type 93: the value is parsed and formatted again
					if (prop.c.i() == 93) {
						valueFormatter = qr.a(val.a(), false, true);
						val.a(valueFormatter.d(dgf.a));
					}

					// type 16 values are written unquoted in lower case, all other values are quoted
					if(prop.c.i() == 16) {
						val.a(val.a().toLowerCase());
					}
					else {
						val.a("'" + val.a() + "'");
					}
					sb.append(operator).append(val.a());
				}
			}
			else {
				//check for team drive related filter
				if (cmc.p("TeamDriveId", prop.a()))
				{
					// TeamDriveId is never sent as query text; its value is kept for
					// getTeamDriveId, and the filter still counts as lost.
					this.teamDriveFiltered = true;
					this.teamDriveId = val.a;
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
	private String buildComparison(up op, String propFullName, String serverOps) {
		String operator = operatorToken(op);
		boolean isOperatorSupported = false;
		// serverOps is a comma-separated list that must contain the exact token, e.g.
		// "=,contains"; a blank list or an unknown operator means unsupported.
		if ( !cmc.P(serverOps) && !cmc.P(operator)) {
			String[] supportedOperators = cmc.t(serverOps, ",");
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
		if (op == up.IN) {
			return operator;
		}
		else if (op == up.EQUAL || op == up.NOT_EQUAL  || op == up.BIGGER || op == up.BIGGER_EQUAL ||
				op == up.SMALLER || op == up.SMALLER_EQUAL || op == up.CONTAINS)
		{
			// For CONTAINS on name this gives "name contains ", and the caller appends the value.
			return propFullName + " " + operator + " ";
		}
		return null;
	}

	/**
	 * Operators without a token map to null, which makes buildComparison reject them.
	 */
	private String operatorToken(up op) {
		String operator = null;
		if (op == up.CONTAINS) {
			operator = "contains";
		} else if (op == up.EQUAL) {
			operator = "=";
		} else if (op == up.NOT_EQUAL) {
			operator = "!=";
		} else if (op == up.IN) {
			operator = "in";
		} else if (op == up.BIGGER) {
			operator = ">";
		} else if (op == up.BIGGER_EQUAL) {
			operator = ">=";
		} else if (op == up.SMALLER) {
			operator = "<";
		} else if (op == up.SMALLER_EQUAL) {
			operator = "<=";
		}
		return operator;
	}

	private void escapeQuotes(gl target) {
		// Backslashes are doubled before quotes are escaped, so the added backslash is not
		// doubled: a'b\c becomes a\'b\\c.
		target.a = cmc.d(escapeBackslashes(target.a),"'","\\'");
		List vals = target.d();
		if (vals != null) {
			for (int i=0; i < vals.size(); i++) {
				vals.set(i, cmc.d(escapeBackslashes((String)vals.get(i)),"'","\\'"));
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
			sb.append("mimeType='{").append(cmc.a(i)).append("}'");
			if(i != mimeTypes.length - 1) {
				sb.append(" or ");
			}
		}
		sb.append(")");
		return cmc.d(sb.toString(), mimeTypes);
	}

	public boolean isQueryExpressible() {
		return queryExpressible;
	}
}
