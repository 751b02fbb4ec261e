/*
 * Singleton that issues and checks node tokens: getNodeToken prefixes a random UUID with
 * "TOONODE-" and Blowfish-encrypts it with SystemConstants.NODE_TOKEN_CIPHER, while isValid
 * decrypts with that key and tests for the prefix. Both methods read the key on every call, and
 * the instance itself holds no state.
 */
package com.fy.tre.utils;

import com.fy.tre.system.SystemConstants;

import java.util.UUID;

import org.edu.scut.lab24.tools.Blowfish;

/**
 * node token工具单例。用于对当前node的token的读写和节点授权
 */
public class NodeTokenUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NodeTokenUtil instance;

    public static NodeTokenUtil getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (NodeTokenUtil.class) {
            if (instance != null) {
                return instance;
            }
            instance = new NodeTokenUtil();
            return instance;
        }
    }

    /**
     * 节点的初始和被授权后的token以TOONODE-开头，所有判断节点token合法性的地方都应该调用此方法
     *
     * @param nodeToken 要检测的nodeToken
     * @return true: 合法的token
     */
    public boolean isValid(String nodeToken) {
        Blowfish blowfish = new Blowfish(SystemConstants.NODE_TOKEN_CIPHER);
        String str = blowfish.decryptString(nodeToken);
        return str.startsWith("TOONODE-", 0);
    }

    /**
     * 用于获取给到管平台去授权的node token。以TOONODE-开头
     *
     * @return 唯一id
     */
    public String getNodeToken() {
        // The plaintext is the 8-character prefix plus a 36-character UUID, 44 characters in all,
        // and it differs on each call.
        String str = "TOONODE-" + generateNodeToken();
        Blowfish blowfish = new Blowfish(SystemConstants.NODE_TOKEN_CIPHER);
        return blowfish.encryptString(str);
    }

    /**
     * 生成唯一id
     *
     * @return 唯一id string
     */
    private static String generateNodeToken() {
        return UUID.randomUUID().toString();
    }
}
