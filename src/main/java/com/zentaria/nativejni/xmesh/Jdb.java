/*
 * Wraps a native material database opened from a file path: the constructor creates the native
 * object behind this instance's CPointer, and most public methods forward their indices to a
 * matching private native method with that pointer. Records are addressed by table indices, and a
 * material's data nests as variable, phase, variant and interval, each level counted and named
 * through its own native calls. The name-based helpers getVar, getPhase, getVariant and the second
 * getVariantFuncSignature walk those counts to turn names into indices. The static matSearch opens
 * a database by path and composes one variant's piecewise function as an array of strings.
 * doCleanup frees the native object and deletes any temporary copy made at construction.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.FlStringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The java wrapper class for the C++ class Jdb.
 */
public class Jdb extends FlNativeObject
{
	// the temporary copy opened for a path with non-ASCII characters, removed at cleanup
	private File tempCopy;

	/**
	 * Constructor.
	 */
	public Jdb(String dbName)
	{
		// a path with non-ASCII characters is opened through a temporary copy
		boolean isNonAscii = false;
		// Any character above U+007F marks the path as non-ASCII; the loop keeps scanning, but one
		// hit is enough.
		for (int i = 0; i < dbName.length(); i++)
		{
			if (dbName.charAt(i) > '\u007f')
				isNonAscii = true;
		}
		if (isNonAscii)
		{
			try
			{
				// The copy gets a fresh temp path, and tempCopy is set in the same expression so
				// doCleanup knows to delete it; the native object then opens the copy instead of
				// the original path.
				String destFilename = SystemUtil.getTempFilePath("jdbcopy",
						"bin");
				SystemUtil.copyFile(new File(dbName), tempCopy = new File(destFilename));
				dbName = destFilename;
			} catch (final IOException ex)
			{
				// Only the IOException's message is kept; construction fails before any native
				// object is created.
				throw new FlException(ex.getMessage());
			}
		}

		// Runs with either the original path or the temporary copy's path.
		this.createJdb(this.getCPointer(), dbName);
	}

	@Override
	protected void doCleanup(CPointer p) throws FlNativeException
	{
		// The native object is released before the temporary copy is removed; the copy is deleted
		// only when the constructor made one.
		cleanupWS(p);
		if (tempCopy != null)
			tempCopy.delete();
	}

	public int[] matSearch(int tabIx, String[] propNames, String[] propValues)
			throws FlNativeException
	{
		return this.matSearch(this.getCPointer(), tabIx, propNames, propValues);
	}

	public static String[] matSearch(String jdbwPath, String strRegion,
			String strFunc, String strType, String oriCond) {
		
		// open DB
		Jdb jdb = new Jdb(jdbwPath);
		// search for material by name (strRegion)
		int[] mats = jdb.matSearch(jdb.getRootGroup(), new String[]{"name"}, new String[]{strRegion});
		// The material is found by property name under the root group; zero hits and several hits
		// both abort.
		if (mats.length != 1)
			throw new FlException("No unique matching material found.");
		int mat = mats[0];
		// A null oriCond is treated as empty, which selects the first variant below.
		if (oriCond == null) oriCond = "";
		String[] outSubDat = null;
		// find subDomain variable
		for (int vi = 0, ve = jdb.getNMatVars(mat); vi < ve; ++vi) {
			if (strFunc.equals(jdb.getMatVarName(mat, vi))) { // found right variable
				int[] xVar = new int[]{vi, 0};
				// find subDomain variable with right type
				for (int phi = 0, phe = jdb.getNVarPhases(mat, xVar[0]); phi < phe; ++phi) {
					if (strType.equals(jdb.getVarPhaseName(mat, xVar[0], phi))) {
						
						// find subDomain variable material with oriCond,
						// or the first variant if no oriCond is given
						int oriCondi = -1; 
						// With an empty oriCond the first variant (index 0) is taken at once;
						// otherwise the loop runs to the end, so the last variant whose oriCond
						// equals the request wins. Example: variants tagged L, T, L with oriCond L
						// give index 2; no match leaves -1 and triggers the throw below.
						for (int vari = 0, vare = jdb.getNPhaseVariants(mat, vi, phi); vari < vare; ++vari) {
							String[] props = jdb.getVariantProps(mat, vi, phi, vari);
							String oriCond2 = "";
							// Properties come as alternating name, value pairs, so the step is two
							// and props[i + 1] is the value for props[i].
							for (int i = 0; i < props.length; i +=2)
								if (props[i].equals("oriCond")) oriCond2 = props[i + 1];
							
							if (oriCond.equals("")) {
								oriCondi = vari;
								break;
							}
							else if (oriCond.equals(oriCond2)) oriCondi = vari;
						}
						xVar[1] = oriCondi;
						if (xVar[1] < 0)
							throw new FlException(strRegion + " has no variable "+ strFunc +" with phase " + strType + " and oriCond " + oriCond);
						
						// input matched

						// read function data
						double[] intvls = jdb.getVariantIntervals(mat, xVar[0], phi, xVar[1]);
						String funcSubtype = jdb.getVariantFuncSubtype(mat, xVar[0], phi, xVar[1]);

						// compose data needed to read material property
						ArrayList<String> dat = new ArrayList<String>();
						// The output starts with every interval bound as text; n bounds describe n
						// - 1 intervals, each getting one expression below. Example: bounds 0,
						// 100, 200 yield 3 bound strings plus 2 expressions, 5 entries.
						for (int i = 0; i < intvls.length; ++i) {
							dat.add(String.valueOf(intvls[i]));
						}

						for (int li = 0; li < intvls.length - 1; ++li) {
							if (!(funcSubtype.equals("general"))) {
								String funcCoef = "";
								
								// analyze polynomial string
								double[] coefs = jdb.getVariantFuncCoeffs(mat, xVar[0], phi, xVar[1], li);
								int[] degs = jdb.getVariantFuncDegs(mat, xVar[0], phi, xVar[1], li);
								StringBuilder sb = new StringBuilder();
								// Builds the polynomial term by term: a '+' goes only before a
								// non-negative term after the first, since negative values carry
								// their own minus sign; degree 0 adds no x and degree 1 a bare x.
								// Example: coefs 1.5, -2.0, 0.5 with degs 0, 1, 2 give
								// 1.5-2.0*x+0.5*x^2.
								for (int i = 0; i < coefs.length; ++i) {
									if (coefs[i] >= 0 && i > 0)
										sb.append('+');
									sb.append(coefs[i]);
									if (degs[i] == 1)
										sb.append("*x");
									else if (degs[i] != 0)
										sb.append("*x^").append(degs[i]);
								}
								funcCoef = sb.toString();

								// Subtype exppoly wraps the polynomial in expr(...); every other
								// non-general subtype keeps it bare.
								if (funcSubtype.equals("exppoly")) {
									dat.add("expr(" + funcCoef + ")");
								}
								else
									dat.add(funcCoef);
							} 
							else {
								// A general subtype has its expression stored whole, so it is
								// added without formatting.
								String funcGenExpr = jdb.getVariantFuncGenExpr(mat, xVar[0], phi, xVar[1], li);
								dat.add(funcGenExpr);
							}
						}
						
						// got through all polynomial intervals
						outSubDat = new String[dat.size()];
						for (int i = 0; i < dat.size(); ++i) {
							outSubDat[i] = dat.get(i);
						}
						// The first matching phase ends the search here, so the throws after the
						// loops are reached only when nothing matched.
						return outSubDat;
					}
				}
				if (outSubDat == null)
					throw new FlException(strRegion + " has no variable "+ strFunc +" with phase " + strType + ".");
			}
		}
		// Control arrives here only when no variable named strFunc exists, since every match
		// either returns or throws earlier.
		if (outSubDat == null)
			throw new FlException(strRegion + " has no variable "+ strFunc +".");
		
		return null;
	}

	public int[] groupSearch(int tabIx, String name) throws FlNativeException
	{
		return this.groupSearch(this.getCPointer(), tabIx, name);
	}

	public int getRootGroup() throws FlNativeException
	{
		return this.getRootGroup(this.getCPointer());
	}

	public int[] getChildGroups(int tabIx) throws FlNativeException
	{
		return this.getChildGroups(this.getCPointer(), tabIx);
	}

	public int[] getChildMats(int tabIx) throws FlNativeException
	{
		return this.getChildMats(this.getCPointer(), tabIx);
	}

	public String getGroupDescr(int tabIx) throws FlNativeException
	{
		return this.getGroupDescr(this.getCPointer(), tabIx);
	}

	public int getGroupParent(int tabIx) throws FlNativeException
	{
		return this.getGroupParent(this.getCPointer(), tabIx);
	}

	public int getMatParent(int tabIx) throws FlNativeException
	{
		return this.getMatParent(this.getCPointer(), tabIx);
	}

	public String getMatName(int tabIx) throws FlNativeException
	{
		return this.getMatName(this.getCPointer(), tabIx);
	}

	public int getMatGroup(int tabIx)
	{
		return this.getMatGroup(this.getCPointer(), tabIx);
	}

	public String getMatNote(int tabIx) throws FlNativeException
	{
		return this.getMatNote(this.getCPointer(), tabIx);
	}

	public String getMatUNS(int tabIx) throws FlNativeException
	{
		return this.getMatUNS(this.getCPointer(), tabIx);
	}

	public String getMatWNR(int tabIx) throws FlNativeException
	{
		return this.getMatWNR(this.getCPointer(), tabIx);
	}

	public String getMatENDIN(int tabIx) throws FlNativeException
	{
		return this.getMatENDIN(this.getCPointer(), tabIx);
	}

	public String getMatJIS(int tabIx) throws FlNativeException
	{
		return this.getMatJIS(this.getCPointer(), tabIx);
	}

	public String getMatASTM(int tabIx) throws FlNativeException
	{
		return this.getMatASTM(this.getCPointer(), tabIx);
	}

	public String getMatAISI(int tabIx) throws FlNativeException
	{
		return this.getMatAISI(this.getCPointer(), tabIx);
	}

	public String getMatSAE(int tabIx) throws FlNativeException
	{
		return this.getMatSAE(this.getCPointer(), tabIx);
	}

	public String getMatAMS(int tabIx) throws FlNativeException
	{
		return this.getMatAMS(this.getCPointer(), tabIx);
	}

	public String getMatAFNOR(int tabIx) throws FlNativeException
	{
		return this.getMatAFNOR(this.getCPointer(), tabIx);
	}

	public String getMatComposition(int tabIx) throws FlNativeException
	{
		return this.getMatComposition(this.getCPointer(), tabIx);
	}

	public int getNMatVars(int tabIx) throws FlNativeException
	{
		return this.getNMatVars(this.getCPointer(), tabIx);
	}

	public String getMatVarName(int tabIx, int varix)
			throws FlNativeException
	{
		return this.getMatVarName(this.getCPointer(), tabIx,
				varix);
	}

	public int getNVarPhases(int tabIx, int varix)
			throws FlNativeException
	{
		return this.getNVarPhases(this.getCPointer(), tabIx,
				varix);
	}

	public String getVarPhaseName(int tabIx, int varix,
			int phix) throws FlNativeException
	{
		return this.getVarPhaseName(this.getCPointer(), tabIx, varix, phix);
	}

	public int getNPhaseVariants(int tabIx, int varix,
			int phix) throws FlNativeException
	{
		return this.getNPhaseVariants(this.getCPointer(), tabIx, varix, phix);
	}

	public String[] getVariantProps(int tabIx, int varix,
			int phix, int vrix) throws FlNativeException
	{
		return this.getVariantProps(this.getCPointer(), tabIx, varix, phix,
				vrix);
	}

	public String getVarOriName(int matIx, int varIx, int phIx, int vIx)
			throws FlNativeException
	{
		String[] props = getVariantProps(matIx, varIx, phIx, vIx);

		if (props != null)
		{
			// Pairs with a null name are skipped; the result is the value of the first oriCond
			// pair, or null when the variant has no props or no such pair.
			for (int i = 0; i < props.length; i += 2)
				if (props[i] != null)
					if (props[i].equals("oriCond"))
						return props[i + 1];
		}

		return null;
	}

	public double[] getVariantIntervals(int matIx, int varIx,
			int phIx, int vIx) throws FlNativeException
	{
		return this
				.getVariantIntervals(this.getCPointer(), matIx, varIx, phIx, vIx);
	}

	public String getVariantFuncName(int matIx, int varIx, int phIx,
			int vIx) throws FlNativeException
	{
		return this
				.getVariantFuncName(this.getCPointer(), matIx, varIx, phIx, vIx);
	}

	public String getVariantFuncSignature(int matIx, int varIx, int phIx,
			int vIx) throws FlNativeException
	{
		return this.getVariantFuncSignature(this.getCPointer(), matIx, varIx, phIx,
				vIx);
	}

	public String getVariantFuncSignature(int matIndex, String stdVarName,
			String varPhaseName, String oriCond, boolean defVal)
			throws FlNativeException
	{

		// Unknown variable or phase names give an empty string rather than an exception.
		int varIndex = getVar(matIndex, stdVarName);

		if (varIndex == -1)
			return "";

		int phaseIndex = -1;
		int variantsIndex = -1;

		int nPhases = getNVarPhases(matIndex, varIndex);
		for (int i = 0; i < nPhases; i++)
		{
			if (getVarPhaseName(this.getCPointer(), matIndex, varIndex, i).equals(
					varPhaseName))
			{
				phaseIndex = i;
				break;
			}
		}

		if (phaseIndex == -1)
			return "";

		// oriCond must not be null, since equals is called on it; an empty value selects variant 0
		// directly.
		if (!oriCond.equals(""))
		{
			int nVariants = getNPhaseVariants(matIndex, varIndex, phaseIndex);

			for (int i = 0; i < nVariants; i++)
			{
				String varOriName = getVarOriName(matIndex, varIndex, phaseIndex, i);

				// A variant without oriCond makes variant 0 the fallback when defVal is true, not
				// the variant at i; a later exact match still overrides it. Example: variants
				// tagged none and T with L requested give variant 0 when defVal is true, and an
				// empty result when it is false.
				if (varOriName == null)
				{
					if (defVal == true)
					{
						variantsIndex = 0;
					}
				} else if (varOriName.equals(oriCond))
				{
					variantsIndex = i;
					break;
				}
			}
		} else
		{
			variantsIndex = 0;
		}

		if (variantsIndex == -1)
			return "";

		return getVariantFuncSignature(this.getCPointer(), matIndex, varIndex,
				phaseIndex, variantsIndex);
	}

	public String getVariantFuncSignatureNoUnits(int matIx, int varIx,
			int phIx, int vIx) throws FlNativeException
	{
		String funcSig = this.getVariantFuncSignature(matIx, varIx, phIx, vIx);

		// Same signature as the index-based getVariantFuncSignature, passed through
		// FlStringUtil.removeUnits.
		return FlStringUtil.removeUnits(funcSig);
	}

	public String getVariantFuncType(int matIx, int varIx, int phIx, int vIx)
			throws FlNativeException
	{
		// Always piecewise, whatever the indices; no native call is made.
		return "piecewise";
	}

	public String getVariantFuncSubtype(int matIx, int varIx,
			int phIx, int vIx) throws FlNativeException
	{
		return this.getVariantFuncSubtype(this.getCPointer(), matIx, varIx, phIx,
				vIx);
	}

	public String getVariantFuncGenExpr(int matIx, int varIx,
			int phIx, int vIx, int intIx) throws FlNativeException
	{
		return this.getVariantFuncGenExpr(this.getCPointer(), matIx, varIx, phIx,
				vIx, intIx);
	}

	public int[] getVariantFuncDegs(int matIx, int varIx, int phIx,
			int vIx, int intIx) throws FlNativeException
	{
		return this.getVariantFuncDegs(this.getCPointer(), matIx, varIx, phIx, vIx,
				intIx);
	}

	public double[] getVariantFuncCoeffs(int matIx, int varIx, int phIx,
			int vIx, int intIx) throws FlNativeException
	{
		return this.getVariantFuncCoeffs(this.getCPointer(), matIx, varIx, phIx, vIx,
				intIx);
	}

	public int getVar(int matIx, String varName) throws FlNativeException
	{
		// Returns the first variable whose name equals varName, or -1 when none does; getPhase
		// applies the same rule to phases.
		int varix = -1;

		int nVars = this.getNMatVars(this.getCPointer(), matIx);
		for (int i = 0; i < nVars; i++)
		{
			String currName = this.getMatVarName(this.getCPointer(), matIx, i);
			if (currName.equals(varName))
			{
				varix = i;
				break;
			}
		}

		return varix;
	}

	public int getPhase(int matIx, int varIx, String phName)
			throws FlNativeException
	{
		int phix = -1;

		int nPhases = this.getNVarPhases(this.getCPointer(), matIx, varIx);
		for (int i = 0; i < nPhases; i++)
		{
			String currName = this.getVarPhaseName(this.getCPointer(), matIx, varIx, i);
			if (currName.equals(phName))
			{
				phix = i;
				break;
			}
		}

		return phix;
	}

	public int getVariant(int matIx, int varIx, int phIx, String oriCond)
			throws FlNativeException
	{
		// Unlike getVar and getPhase, no match yields variant 0 rather than -1, so a miss looks
		// like a real match at index 0. Variants without an oriCond property are skipped.
		int vix = 0;

		int nVariants = this.getNPhaseVariants(this.getCPointer(), matIx, varIx,
				phIx);
		for (int i = 0; i < nVariants; i++)
		{
			String prop = getVarOriName(matIx, varIx, phIx, i);
			if (prop != null)
			{
				if (prop.equals(oriCond))
				{
					vix = i;
					break;
				}
			}
		}

		return vix;
	}

	/**
	 * Called only by the constructor, once per instance, to bind the native object to this
	 * instance's CPointer.
	 */
	private native void createJdb(CPointer xJdb, String dbName)
			throws FlNativeException;

	private native int[] matSearch(CPointer xJdb, int tabIx,
			String[] propNames, String[] propValues) throws FlNativeException;

	private native int[] groupSearch(CPointer xJdb, int tabIx, String name)
			throws FlNativeException;

	private native int getRootGroup(CPointer xJdb) throws FlNativeException;

	private native int[] getChildGroups(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native int[] getChildMats(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getGroupDescr(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatName(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native int getMatGroup(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatNote(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatUNS(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatWNR(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatENDIN(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatJIS(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatASTM(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatAISI(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatSAE(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatAMS(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatAFNOR(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatComposition(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native int getGroupParent(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native int getMatParent(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native int getNMatVars(CPointer xJdb, int tabIx)
			throws FlNativeException;

	private native String getMatVarName(CPointer xJdb, int tabIx, int varix)
			throws FlNativeException;

	private native int getNVarPhases(CPointer xJdb, int tabIx, int varix)
			throws FlNativeException;

	private native String getVarPhaseName(CPointer xJdb, int tabIx, int varix,
			int ixph) throws FlNativeException;

	private native int getNPhaseVariants(CPointer xJdb, int tabIx, int varix,
			int phix) throws FlNativeException;

	private native String[] getVariantProps(CPointer xJdb, int tabIx, int varix,
			int phix, int vrix) throws FlNativeException;

	private native double[] getVariantIntervals(CPointer xJdb, int matIx, int varIx,
			int phIx, int vIx) throws FlNativeException;

	private native String getVariantFuncSignature(CPointer xJdb,
			int matIx, int varIx, int phIx, int vIx) throws FlNativeException;

	private native String getVariantFuncName(CPointer xJdb, int matIx,
			int varIx, int phIx, int vIx) throws FlNativeException;

	private native String getVariantFuncSubtype(CPointer xJdb, int matIx,
			int varIx, int phIx, int vIx) throws FlNativeException;

	private native String getVariantFuncGenExpr(CPointer xJdb, int matIx,
			int varIx, int phIx, int vIx, int intIx) throws FlNativeException;

	private native int[] getVariantFuncDegs(CPointer xJdb, int matIx, int varIx,
			int phIx, int vIx, int intIx) throws FlNativeException;

	private native double[] getVariantFuncCoeffs(CPointer xJdb, int matIx,
			int varIx, int phIx, int vIx, int intIx) throws FlNativeException;

	/**
	 * Called only from doCleanup.
	 */
	private native void cleanupWS(CPointer xJdb) throws FlNativeException;
}
