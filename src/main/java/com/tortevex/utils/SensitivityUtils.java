/*
 * Masks sensitive words: the IK analyzer splits the content into words, each word is looked up
 * through SensitivityService, and every word found there is replaced in a copy of the content.
 */
package com.tortevex.utils;

import com.tortevex.entity.sensitivity.Sensitivity;
import com.tortevex.service.sensitivity.SensitivityService;

import java.io.IOException;
import java.io.StringReader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.TermAttribute;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.wltea.analyzer.lucene.IKAnalyzer;

/**
 * 敏感词过滤工具类
 */
@Component
public class SensitivityUtils {
	
	@Autowired
	private SensitivityService sensitivityService;
	 /**
	  * 用于过滤敏感词
	  * @param content 需要过滤的内容
	  * @param replaceword 替换为的词语
	  * @return 过滤后的内容
	  * 内容中包含多个不同敏感词将全部过滤掉
	  */
	public String filter(String content,String replaceword){
		Analyzer analyzer = new IKAnalyzer();
		// The copy starts as the unchanged content, so it is returned as is when no word matches
		// or an IOException stops the loop.
		String text=content;
		try {  
            //读取分词结果  
            TokenStream stream = analyzer.tokenStream("",new StringReader(content));  
            TermAttribute termAtt = stream.addAttribute(TermAttribute.class);  
            // 循环遍历所有的分词  
            while (stream.incrementToken()) {  
            	//如果key存在则为敏感词
               Sensitivity key= sensitivityService.findByName(termAtt.term());
    			if(key != null){
    				// String.replace swaps every occurrence of the term in the copy, so a word
    				// found once is masked wherever it appears.
    				text=text.replace(termAtt.term(), replaceword);
    			}
            } 
            return text;
        } catch (IOException e) {  
            e.printStackTrace();  
        }
		return text;
	}
}
