package com.alrarix.m.stub;

import com.alrarix.m.stub.ShopServer.ApiError;
import com.alrarix.m.stub.ShopServer.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the shop backend's discover service: themes from catalog.json ("themes"), loves
 * and wants per user, and theme comments with replies, likes, reports and deletion. The state
 * starts afresh whenever the server state is seeded again.
 */
class DiscoverMethods {
	static final int THEME_LOVE = 13013000, COMMENT_DELETED = 14011000, ALREADY_REPORTED = 14014000;

	static class Comment {
		long id, themeId, userId, rootId, toId, toUserId, time;
		String nick, head, content, toNick, toContent;
		int likes;
		boolean deleted;
		Set<Long> reporters = new HashSet<Long>();
	}

	static class State {
		JSONObject seed;
		Map<Long, Set<Long>> loves = new HashMap<Long, Set<Long>>();
		Map<Long, Set<Long>> wants = new HashMap<Long, Set<Long>>();
		Map<Long, Integer> extraWants = new HashMap<Long, Integer>();
		List<Comment> comments = new ArrayList<Comment>();
	}

	private static State state;

	/** The discover state of the current seed. */
	static synchronized State state(ShopState s) {
		if (state == null || state.seed != s.data) {
			state = new State();
			state.seed = s.data;
		}
		return state;
	}

	static void register(ShopServer server) {
		ShopState s = server.state;
		server.on("discovery.findThemeBaseInfoList", ShopServer.NONE, c -> {
			List<JSONObject> list = themes(s);
			boolean hot = c.getLong("condition") == 0;
			list.sort((a, b) -> hot ? Integer.compare(heat(s, b), heat(s, a)) : Long.compare(b.optLong("releaseTime"), a.optLong("releaseTime")));
			return page(s, c, list);
		});
		server.on("discovery.findThemeBaseInfoListByLabel", ShopServer.NONE, c -> {
			JSONArray asked = new JSONArray(c.get("labelList"));
			Set<String> labels = new HashSet<String>();
			for (int i = 0; i < asked.length(); i++) {
				labels.add(asked.getString(i));
			}
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject t : themes(s)) {
				JSONArray own = t.getJSONArray("labels");
				for (int i = 0; i < own.length(); i++) {
					if (labels.contains(own.getString(i)) && !list.contains(t)) {
						list.add(t);
					}
				}
			}
			return page(s, c, list);
		});
		server.on("discovery.findMyLoveThemeBaseInfoList", ShopServer.LOGIN, c -> {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (long id : idsOf(state(s).loves, c.user.id)) {
				list.add(0, theme(s, id));
			}
			return page(s, c, list);
		});
		server.on("discovery.isMyLoveBatch", ShopServer.LOGIN, c -> {
			JSONArray ids = new JSONArray(c.get("themeIds"));
			JSONArray value = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				value.put(new JSONObject().put("themeId", ids.getLong(i)).put("isLove", idsOf(state(s).loves, c.user.id).contains(ids.getLong(i))));
			}
			return new JSONObject().put("value", value);
		});
		server.on("discovery.findThemeDetail", ShopServer.NONE, c -> {
			JSONObject t = theme(s, c.getLong("themeId"));
			long id = t.getLong("id");
			return new JSONObject().put("themeId", id).put("themeTitle", t.getString("title"))
					.put("themeContent", t.getString("content")).put("releaseTime", t.getLong("releaseTime"))
					.put("mediaInfoList", medias(c, t)).put("labelList", t.getJSONArray("labels"))
					.put("existProduct", t.has("products")).put("productInfoList", products(s, c, t))
					.put("existActivity", t.has("activities")).put("activityInfoList", activities(s, c, t))
					.put("wantTheProductCount", t.optInt("wantCount") + state(s).extraWants.getOrDefault(id, 0))
					.put("commentCount", commentCount(s, id)).put("publisher", t.getString("publisher"))
					.put("publisherHeadUrl", "http://" + c.host + "/img/publisher.png");
		});
		server.on("discovery.isMyLove", ShopServer.LOGIN, c -> idsOf(state(s).loves, c.user.id).contains(theme(s, c.getLong("themeId")).getLong("id")));
		server.on("discovery.isMyWant", ShopServer.LOGIN, c -> idsOf(state(s).wants, c.user.id).contains(theme(s, c.getLong("themeId")).getLong("id")));
		server.on("discovery.saveMyLove", ShopServer.LOGIN, c -> {
			if (!idsOf(state(s).loves, c.user.id).add(theme(s, c.getLong("themeId")).getLong("id"))) {
				throw new ApiError(THEME_LOVE, "theme already loved");
			}
			return true;
		});
		server.on("discovery.cancelMyLove", ShopServer.LOGIN, c -> {
			if (!idsOf(state(s).loves, c.user.id).remove(theme(s, c.getLong("themeId")).getLong("id"))) {
				throw new ApiError(THEME_LOVE, "theme not loved");
			}
			return true;
		});
		server.on("discovery.saveMyWant", ShopServer.LOGIN, c -> {
			long id = theme(s, c.getLong("themeId")).getLong("id");
			if (idsOf(state(s).wants, c.user.id).add(id)) {
				state(s).extraWants.merge(id, 1, Integer::sum);
			}
			return true;
		});

		server.on("comment.findTopCommentInfoList", ShopServer.NONE, c -> {
			List<Comment> top = new ArrayList<Comment>();
			for (Comment m : topComments(s, theme(s, c.getLong("themeId")).getLong("id"))) {
				if (m.likes > 0) {
					top.add(m);
				}
			}
			top.sort((a, b) -> Integer.compare(b.likes, a.likes));
			return node(s, null, top.subList(0, Math.min(3, top.size())), false);
		});
		server.on("comment.findCommonCommentInfoList", ShopServer.NONE, c -> {
			List<Comment> list = topComments(s, theme(s, c.getLong("themeId")).getLong("id"));
			list.sort((a, b) -> Long.compare(b.id, a.id));
			return thread(s, c, null, list, false);
		});
		server.on("comment.findReplyCommentDetailList", ShopServer.NONE, c -> {
			Comment root = comment(s, c.getLong("commentId"));
			JSONObject thread = thread(s, c, null, replies(s, root.id), false);
			JSONObject rootNode = node(s, root, new ArrayList<Comment>(), false);
			rootNode.put("children", thread.getJSONObject("comment").getJSONArray("children"));
			thread.getJSONObject("comment").put("children", new JSONArray().put(rootNode));
			return thread;
		});
		server.on("comment.findMyIssuedCommentList", ShopServer.LOGIN, c -> {
			List<Comment> list = new ArrayList<Comment>();
			for (Comment m : state(s).comments) {
				if (!m.deleted && m.userId == c.user.id) {
					list.add(0, m);
				}
			}
			return thread(s, c, null, list, true);
		});
		server.on("comment.findReceivedCommentList", ShopServer.LOGIN, c -> {
			List<Comment> list = new ArrayList<Comment>();
			for (Comment m : state(s).comments) {
				if (!m.deleted && m.toUserId == c.user.id && m.userId != c.user.id) {
					list.add(0, m);
				}
			}
			return thread(s, c, null, list, true);
		});
		server.on("comment.publishComment", ShopServer.LOGIN, c -> {
			Comment m = newComment(s, c, c.opt("commentContent", ""), c.opt("nickName", c.user.nick));
			m.themeId = theme(s, c.getLong("themeId")).getLong("id");
			state(s).comments.add(m);
			return m.id;
		});
		server.on("comment.replyComment", ShopServer.LOGIN, c -> {
			Comment to = comment(s, c.getLong("commentId"));
			Comment m = newComment(s, c, c.opt("replyCommentContent", ""), c.opt("fromNickName", c.user.nick));
			m.themeId = to.themeId;
			m.rootId = to.rootId == 0 ? to.id : to.rootId;
			m.toId = to.id;
			m.toUserId = to.userId;
			m.toNick = to.nick;
			m.toContent = to.content;
			state(s).comments.add(m);
			return m.id;
		});
		server.on("comment.saveLike", ShopServer.NONE, c -> {
			comment(s, c.getLong("commentId")).likes++;
			return true;
		});
		server.on("comment.report", ShopServer.LOGIN, c -> {
			if (!comment(s, c.getLong("commentId")).reporters.add(c.user.id)) {
				throw new ApiError(ALREADY_REPORTED, "already reported");
			}
			return true;
		});
		server.on("comment.deleteMyIssuedComment", ShopServer.LOGIN, c -> {
			Comment m = comment(s, c.getLong("commentId"));
			if (m.userId != c.user.id) {
				return false;
			}
			m.deleted = true;
			return true;
		});
	}

	static Set<Long> idsOf(Map<Long, Set<Long>> map, long userId) {
		return map.computeIfAbsent(userId, k -> new LinkedHashSet<Long>());
	}

	static List<JSONObject> themes(ShopState s) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray all = s.data.optJSONArray("themes");
		for (int i = 0; all != null && i < all.length(); i++) {
			list.add(all.getJSONObject(i));
		}
		return list;
	}

	static JSONObject theme(ShopState s, long id) throws Exception {
		for (JSONObject t : themes(s)) {
			if (t.getLong("id") == id) {
				return t;
			}
		}
		throw new ApiError(-140, "no theme " + id);
	}

	/** Loves plus comments: the order of the hot list. */
	static int heat(ShopState s, JSONObject t) {
		int loves = 0;
		for (Set<Long> set : state(s).loves.values()) {
			loves += set.contains(t.optLong("id")) ? 1 : 0;
		}
		return loves + commentCount(s, t.optLong("id"));
	}

	static int commentCount(ShopState s, long themeId) {
		int n = 0;
		for (Comment m : state(s).comments) {
			n += !m.deleted && m.themeId == themeId ? 1 : 0;
		}
		return n;
	}

	static JSONArray medias(Call c, JSONObject t) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < t.optInt("images"); i++) {
			list.put(new JSONObject().put("imageUrl", "http://" + c.host + "/img/theme" + t.getLong("id") + "_" + i + ".png")
					.put("isVideo", false).put("width", 640).put("height", 480).put("frontCover", i == 0));
		}
		return list;
	}

	/** The theme's products: catalog items by the ids in "products". */
	static JSONArray products(ShopState s, Call c, JSONObject t) throws Exception {
		JSONArray ids = t.optJSONArray("products"), list = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject item = CmsMethods.item(s, ids.getLong(i));
			list.put(new JSONObject().put("productId", item.getLong("itemId")).put("productTitle", item.getString("name"))
					.put("productDesc", item.optString("subTitle")).put("productPrice", item.getInt("price"))
					.put("productImageUrl", CmsMethods.image(c.host, item)));
		}
		return list;
	}

	/** The theme's activities: cms pages by the ids in "activities". */
	static JSONArray activities(ShopState s, Call c, JSONObject t) throws Exception {
		JSONArray ids = t.optJSONArray("activities"), list = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			String id = ids.getString(i);
			list.put(new JSONObject().put("activityId", Long.parseLong(id)).put("activityTitle", s.data.getJSONObject("cms").getJSONObject(id).getString("title"))
					.put("activityImageUrl", "http://" + c.host + "/img/activity" + id + ".png"));
		}
		return list;
	}

	/** A page of theme base infos (ThemePageInfo). */
	static JSONObject page(ShopState s, Call c, List<JSONObject> all) throws Exception {
		int num = (int) c.getLong("pageNum"), size = (int) c.getLong("pageSize");
		JSONArray list = new JSONArray();
		for (int i = (num - 1) * size; i >= 0 && i < Math.min(all.size(), num * size); i++) {
			JSONObject t = all.get(i);
			long id = t.getLong("id");
			JSONObject info = new JSONObject().put("themeId", id).put("themeTitle", t.getString("title"))
					.put("themeBriefDesc", t.getString("brief")).put("labelList", t.getJSONArray("labels"))
					.put("mediaInfoList", medias(c, t)).put("frontCoverUrl", "http://" + c.host + "/img/theme" + id + "_0.png")
					.put("frontCoverWidth", 640).put("frontCoverHeight", 480).put("imageCount", t.optInt("images"))
					.put("commentCount", commentCount(s, id)).put("publisher", t.getString("publisher"))
					.put("releaseTime", t.getLong("releaseTime"));
			List<Comment> top = topComments(s, id);
			if (!top.isEmpty()) {
				Comment last = top.get(top.size() - 1);
				info.put("commentInfo", new JSONObject().put("commentId", last.id).put("userId", last.userId)
						.put("nickName", last.nick).put("headImageUrl", last.head).put("commentContent", last.content)
						.put("issuedTime", last.time));
			}
			list.put(info);
		}
		return new JSONObject().put("themeBaseInfoList", list).put("page", pageInfo(num, size, all.size()));
	}

	static JSONObject pageInfo(int num, int size, int total) throws Exception {
		return new JSONObject().put("pageNum", num).put("pageSize", size).put("totalNum", total)
				.put("currentNum", Math.max(0, Math.min(size, total - (num - 1) * size)));
	}

	static List<Comment> topComments(ShopState s, long themeId) {
		List<Comment> list = new ArrayList<Comment>();
		for (Comment m : state(s).comments) {
			if (!m.deleted && m.themeId == themeId && m.rootId == 0) {
				list.add(m);
			}
		}
		return list;
	}

	static List<Comment> replies(ShopState s, long rootId) {
		List<Comment> list = new ArrayList<Comment>();
		for (Comment m : state(s).comments) {
			if (!m.deleted && m.rootId == rootId) {
				list.add(m);
			}
		}
		return list;
	}

	static Comment comment(ShopState s, long id) throws Exception {
		for (Comment m : state(s).comments) {
			if (m.id == id) {
				if (m.deleted) {
					throw new ApiError(COMMENT_DELETED, "comment deleted");
				}
				return m;
			}
		}
		throw new ApiError(-140, "no comment " + id);
	}

	static Comment newComment(ShopState s, Call c, String content, String nick) throws Exception {
		if (content.trim().isEmpty()) {
			throw new ApiError(-140, "empty comment");
		}
		Comment m = new Comment();
		m.id = s.nextId();
		m.userId = c.user.id;
		m.nick = nick;
		m.head = c.opt("headImgUrl", c.user.headImgUrl);
		m.content = content;
		m.time = System.currentTimeMillis();
		return m;
	}

	/** A CommentThread: one page of comments as the children of an empty root. */
	static JSONObject thread(ShopState s, Call c, Comment root, List<Comment> all, boolean withTheme) throws Exception {
		int num = (int) c.getLong("pageNum"), size = (int) c.getLong("pageSize");
		List<Comment> page = all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size));
		return new JSONObject().put("comment", node(s, root, page, withTheme)).put("page", pageInfo(num, size, all.size()));
	}

	/** A CommentNode: the comment's info (none for a root of a list) and its children. */
	static JSONObject node(ShopState s, Comment m, List<Comment> children, boolean withTheme) throws Exception {
		JSONObject node = new JSONObject();
		if (m != null) {
			JSONObject info = new JSONObject().put("fromCommentId", m.id).put("fromUserId", m.userId)
					.put("fromNickName", m.nick).put("fromHeadImageUrl", m.head).put("fromContent", m.content)
					.put("issuedTime", m.time).put("likeNumbers", m.likes).put("replyFloorCount", replies(s, m.id).size())
					.put("issuedType", m.toId == 0 ? 0 : 1).put("rootCommentId", m.rootId == 0 ? m.id : m.rootId)
					.put("themeId", m.themeId).put("commentStatus", 0).put("parentStatus", 0);
			if (m.toId != 0) {
				info.put("toCommentId", m.toId).put("toUserId", m.toUserId).put("toNickName", m.toNick).put("toContent", m.toContent);
			}
			if (withTheme) {
				JSONObject t = theme(s, m.themeId);
				info.put("themeTitle", t.getString("title")).put("frontCoverUrl", "/img/theme" + m.themeId + "_0.png")
						.put("frontCoverWidth", 640).put("frontCoverHeight", 480);
			}
			node.put("commentInfo", info);
		}
		JSONArray list = new JSONArray();
		for (Comment child : children) {
			list.put(node(s, child, new ArrayList<Comment>(), withTheme));
		}
		return node.put("children", list);
	}
}
