/*
 * Defines the string method codes for red-envelope and transfer custom messages, plus two int type
 * codes. MessageCustomV2Holder compares a parsed message's method against the four open_ codes. On
 * a tap it posts an ImCustomEvent whose state is red_envelop for change envelopes or
 * tx_red_envelop for token envelopes.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface ImCustomEventImi {

    String tx_red_envelop = "tx_red_envelop";//领取通证红包
    String red_envelop = "red_envelop";//领取红包
    String open_group_small_change_red_envelope = "open_group_small_change_red_envelope";//开通小金库群 红包
    String open_single_small_change_red_envelope = "open_single_small_change_red_envelope";//开通小金库 单聊 红包
    String open_single_block_chain_red_envelope = "open_single_block_chain_red_envelope";//开通了通证授权   单聊 红包
    String open_group_block_chain_red_envelope = "open_group_block_chain_red_envelope";//开通了通证授权 群 红包
    String send_group_small_change_red_envelope = "send_group_small_change_red_envelope";//发送零钱 群红包
    String send_group_block_chain_red_envelope = "send_group_block_chain_red_envelope";//发送通证 群红包
    String send_single_small_change_red_envelope = "send_single_small_change_red_envelope";//发送零钱 单聊红包
    String send_single_block_chain_red_envelope = "send_single_block_chain_red_envelope";//发送通证 单聊红包
    String confirm_small_change_transfer_accounts = "confirm_small_change_transfer_accounts";//确认 零钱 转账
    String send_small_change_transfer_accounts = "send_small_change_transfer_accounts";//发起 零钱 转账
    String return_small_change_transfer_accounts = "return_small_change_transfer_accounts";//拒收 零钱 转账
    String return_block_chain_transfer_accounts = "return_block_chain_transfer_accounts";//退回 通证 转账
    String confirm_block_chain_transfer_accounts = "confirm_block_chain_transfer_accounts";//确认收账 通证 转账
    /**
     * The value is the text send_block_chain_transfer_accounts, so it matches a method string with
     * that spelling.
     */
    String end_block_chain_transfer_accounts = "send_block_chain_transfer_accounts";
    String transfer_details = "transfer_details";//转账记录
    /**
     * These two int codes are 0 for change and 1 for token, and they are kept apart from the
     * string method codes above.
     */
    int TYPE_CHANGE = 0;
    int TYPE_TZ = 1;/*通证*/
}
