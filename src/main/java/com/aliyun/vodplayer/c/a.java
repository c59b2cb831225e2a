package com.aliyun.vodplayer.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds a signed request URL: encodes every parameter, sorts the pairs, signs the canonical
 * string with the stored secret and appends the result as Signature.
 */
public class a {
	private String accessKey;
	private String accessSecret;

	/**
	 * Signer的构造函数
	 * 
	 * @param String
	 *            accessKey
	 * @param String
	 *            accessSecret 阿里云API的密钥Secret
	 */
	public a(String accessKey, String accessSecret) {
		this.accessKey = accessKey;
		this.accessSecret = accessSecret;
	}

	 private String sign(String accessSecret,String stringToSign) {
	        String signStr = "";
	        try {
	            // The "&" suffix is part of the signing key, so dropping it changes every
	            // signature. If signing throws, an empty string is returned and the URL carries an
	            // empty Signature.
	            String key = accessSecret + "&";
	            signStr = com.aliyun.vodplayer.a.a.a(stringToSign, key);
	        } catch (SignatureException e) {
	            e.printStackTrace();
	        }
	        return signStr;
	    }

	 /**
	 * 给CQS参数按照字符串排序
	 * 
	 * @param params
	 * @return String 参数排序后的CQS结果
	 */
	private String sortAndJoin(List<String> params) {
		String cqs = "";
		Comparator<String> paramsComparator;
		paramsComparator = new CqsComparator();
		// Sorts the caller's list in place by String.compareTo, so the order is case-sensitive by
		// UTF-16 code unit. Sorting whole "key=value" texts puts "A=1" before "AB=1", because '='
		// is 0x3D and 'B' is 0x42.
		Collections.sort(params, paramsComparator);
		// An empty list yields an empty string.
		for (int i = 0; i < params.size(); i++) {
			cqs += params.get(i);
			if (i != params.size() - 1) {
				cqs += "&";
			}
		}
		return cqs;
	}
	/**
	 * CQS排序算法类
	 */
	private class CqsComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareStrings((String) lhs, (String) rhs);
		}

		public int compareStrings(String lhs, String rhs) {
			return lhs.compareTo(rhs);
		}
	}
	/**
	 * 构造CQS标准请求参数字符串
	 * 
	 * @param Map
	 *            <String, String> publicParams 正常的请求参数
	 * @param Map
	 *            <String, String> privateParams 正常的请求参数
	 * @return List<String> CQS格式的请求参数
	 */
	private List<String> encodePairs(Map<String, String> publicParams, Map<String, String> privateParams) {
		List<String> encodeParams = new ArrayList<String>();

		if (publicParams != null) {
			for (String key : publicParams.keySet()) {
				String value = publicParams.get(key);
				// 对参数名进行编码
				String encodedKey = a(key);
				// 对参数值进行编码
				String encodedValue = a(value);
				// A null value comes back from a(value) as null and is joined as the text "null".
				encodeParams.add(encodedKey + "=" + encodedValue);
			}
		}
		// Private pairs are added after public ones. A key present in both maps appears twice, and
		// the sort decides the order.
		if (privateParams != null) {
			for (String key : privateParams.keySet()) {
				String value = privateParams.get(key);
				String encodedKey = a(key);
				String encodedValue = a(value);
				encodeParams.add(encodedKey + "=" + encodedValue);
			}
		}
		return encodeParams;
	}
	/**
	 * 获取签名字符串 stringToSign
	 * 
	 * @param String
	 *            httpMethod HTTP请求的方法 GET/POST/PUT/DELETE等
	 * @param String
	 *            cqs 参数拼接后的字符串
	 * @return String 签名字符串
	 */
	private String buildStringToSign(String httpMethod, String cqs) {
		// 对参数进行编码
		String encodedCQS = a(cqs);

		// 按照下列格式构造要签名的字符串
		return httpMethod + "&" + a("/") + "&" + encodedCQS;
	}
	/**
	 * URL编码库
	 * 
	 * @param String
	 *            value 需要URL编码的字符串
	 * @return String URL编码后的字符串
	 */
	public String a(String value) {
		try {
			if (value == null) {
				return value;
			}
			// JAVA URLEncode结果中空格转换为+
			// 标准RFC3986中要求空格编码为%20
			// 且星号*必须编码为%2A
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only if UTF-8 is unsupported, which every Java platform must support.
		return value;
	}
	/**
	 * 构造阿里云API签名的URL
	 * 
	 * @param String
	 *            basePath 请求地址, 不含后缀的?
	 * @param String
	 *            httpMethod HTTP方法 GET/POST/PUT/DELETE等
	 * @param Map
	 *            <String, String> publicParams 公共参数列表
	 * @param Map
	 *            <String, String> privateParams 私有参数列表
	 * @return String 完整的URL
	 */
	public String a(String basePath, String httpMethod, Map<String, String> publicParams, Map<String, String> privateParams) {
		// 对除去签名外的所有参数进行编码
		List<String> encodeParams = encodePairs(publicParams, privateParams);

		// 参数CQS排序
		String cqs = sortAndJoin(encodeParams);
		// 构造要签名的字符串
		String stringToSign = buildStringToSign(httpMethod, cqs);
		// 计算签名数值
		String signature;

		// 加上签名
		signature = sign(accessSecret,stringToSign);
		// The query reuses the CQS encoded once. Signature is appended after it, so it is not part
		// of the sorted, signed text.
		return basePath + "?" + cqs + "&" + a("Signature") + "=" + a(signature);
	}
}
