/*
 * Stand-in for IK Analyzer, whose Lucene 3 build is not served: a Lucene 3.6 analyzer
 * that hands on to lucene-smartcn's SmartChineseAnalyzer.
 */
package org.wltea.analyzer.lucene;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.cn.smart.SmartChineseAnalyzer;
import org.apache.lucene.util.Version;

public final class IKAnalyzer extends Analyzer {

	private final Analyzer analyzer = new SmartChineseAnalyzer(Version.LUCENE_36);

	@Override
	public TokenStream tokenStream(String fieldName, Reader reader) {
		return analyzer.tokenStream(fieldName, reader);
	}
}
